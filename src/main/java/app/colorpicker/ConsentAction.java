package app.colorpicker;

import consent.WindowDecorWrapper;

import welvitec.flashlight.MyApplication;

public final class ConsentAction {
    public final int kind;
    public final WindowDecorWrapper consentHelper;

    public ConsentAction(WindowDecorWrapper windowDecorWrapper, int kind) {
        this.kind = kind;
        this.consentHelper = windowDecorWrapper;
    }

    /**
     * Both kinds set initialized before calling onConsentResolved, so ConsentUpdateListener will
     * not show its form again.
     */
    public final void run() {
        switch (this.kind) {
            case 0:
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
