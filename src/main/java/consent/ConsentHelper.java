/*
 * Pairs static readers of the TCF values in the default shared preferences with an instance method
 * that reruns the consent update for its host activity. onConsentResolved passes this helper to a
 * ConsentUpdateListener, which receives the reloaded form.
 */
package consent;

import android.app.Activity;
import android.content.Context;

import androidx.preference.PreferenceManager;

import app.colorpicker.ConsentUpdateListener;
import app.colorpicker.FormListener;

import consentinfo.ConsentUpdateTask;
import consentinfo.ConsentUpdater;

import params.ConsentParams;

import userconsent.ConsentState;

import welvitec.flashlight.MyApplication;

/**
 * The consent helper of an activity: reads the TCF values that a consent form stores in the
 * default preferences, and reloads the form once the consent is resolved.
 */
public final class ConsentHelper {
    public final Activity host;
    public final int kind;

    public ConsentHelper(Activity host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    /** Whether the stored TCF data says GDPR applies (IABTCF_gdprApplies is 1). */
    public static boolean isGdprApplicable(Context context) {
        // A missing key reads as 0, so with no TCF data stored this is false.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("IABTCF_gdprApplies", 0) == 1;
    }

    /** Whether the character at the 1-based index is '1'; false when the string is shorter. */
    public static boolean isBitSet(String bits, int index) {
        // The checks run in this order so that charAt is never reached out of range.
        // isBitSet("0101", 2) reads charAt(1), which is '1', so it is true; isBitSet("01", 3)
        // stops at the length check; index 0 is always false.
        return index >= 1 && bits.length() >= index && bits.charAt(index - 1) == '1';
    }

    /**
     * Loads the consent form again, without showing it, for a ConsentUpdateListener, which decides
     * whether it is still needed.
     */
    public void onConsentResolved() {
        ConsentState state = MyApplication.consentInformation;
        ConsentUpdater updater = state.updater;
        // The task runs on updater.executor rather than inline. It reads the static
        // MyApplication.consentInformation, so that must be set before this is called.
        updater.executor.execute(new ConsentUpdateTask(updater, host, new ConsentParams(),
                new ConsentUpdateListener(this), new FormListener(0), 1));
    }
}
