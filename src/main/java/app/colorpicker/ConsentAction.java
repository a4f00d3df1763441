/*
 * Completion action passed to a consent form. Either kind marks the application as initialized and
 * then tells the consent helper that consent is resolved.
 */
package app.colorpicker;

import consent.ConsentHelper;

import welvitec.flashlight.MyApplication;

public final class ConsentAction {
    public final int kind;
    public final ConsentHelper consentHelper;

    public ConsentAction(ConsentHelper consentHelper, int kind) {
        this.kind = kind;
        this.consentHelper = consentHelper;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                // The flag is set before the helper is notified, so code run by onConsentResolved
                // already sees initialized as true.
                MyApplication.initialized = true;
                this.consentHelper.onConsentResolved();
                return;
            default:
                MyApplication.initialized = true;
                this.consentHelper.onConsentResolved();
                return;
        }
    }
}
