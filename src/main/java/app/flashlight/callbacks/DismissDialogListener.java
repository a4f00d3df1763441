/*
 * Closes the dialog it is attached to when a button is pressed. The kind field selects a case, but
 * every value reaches the same dismiss call.
 */
package app.flashlight.callbacks;

import android.content.DialogInterface;

/** Dismisses the dialog on click. */
public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public final int kind;

    public DismissDialogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0 -> dialogInterface.dismiss();
            default -> dialogInterface.dismiss();
        }
    }
}
