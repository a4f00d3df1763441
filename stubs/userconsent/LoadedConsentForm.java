/*
 * Stand-in for the consent SDK's loaded consent form: a plain dialog with one button, which
 * records the consent as obtained (status 3) and runs the app's action.
 */
package userconsent;

import android.app.Activity;
import android.app.AlertDialog;

import app.colorpicker.ConsentAction;

public final class LoadedConsentForm {
    private final ConsentStorage storage;

    public LoadedConsentForm(ConsentStorage storage) {
        this.storage = storage;
    }

    public void show(Activity activity, ConsentAction action) {
        new AlertDialog.Builder(activity)
                .setTitle("Consent")
                .setMessage("This app shows ads.")
                .setCancelable(false)
                .setPositiveButton("Consent", (dialog, which) -> {
                    // The dialog's only button always stores status 3 (obtained), whereas the
                    // SDK's form records whatever choice the user makes.
                    storage.preferences.edit().putInt("consent_status", 3).apply();
                    action.run();
                })
                .show();
    }
}
