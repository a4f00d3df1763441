package ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** Stand-in name for androidx.appcompat's AlertDialog builder parameters: what the dialog will show. */
public final class DialogParams {
    /** The dialog's themed context. */
    public final Context context;
    public CharSequence title;
    public View view;
    public CharSequence message;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;

    public DialogParams(Context context) {
        this.context = context;
    }
}
