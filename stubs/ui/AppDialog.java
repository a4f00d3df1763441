package ui;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import dialogs.ThemedDialog;

/** Stand-in name for the androidx.appcompat AlertDialog that the builder creates, with the params it was built from. */
public final class AppDialog extends AlertDialog implements ThemedDialog {
    public final DialogParams params;

    public AppDialog(DialogParams params, int themeResId) {
        super(params.context, themeResId);
        this.params = params;
        if (params.title != null) {
            setTitle(params.title);
        }
        if (params.view != null) {
            setView(params.view);
        }
        if (params.message != null) {
            setMessage(params.message);
        }
        if (params.positiveButtonText != null) {
            setButton(DialogInterface.BUTTON_POSITIVE, params.positiveButtonText, params.positiveButtonListener);
        }
        if (params.negativeButtonText != null) {
            setButton(DialogInterface.BUTTON_NEGATIVE, params.negativeButtonText, params.negativeButtonListener);
        }
    }
}
