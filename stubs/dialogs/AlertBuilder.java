package dialogs;

import android.content.Context;
import android.view.ContextThemeWrapper;

import ui.AppDialog;
import ui.DialogParams;

/** Stand-in name for androidx.appcompat.app.AlertDialog.Builder: the callers fill params, then create(). */
public final class AlertBuilder {
    public final DialogParams params;
    public final int themeResId;

    public AlertBuilder(Context context, int themeResId) {
        this.params = new DialogParams(new ContextThemeWrapper(context, themeResId));
        this.themeResId = themeResId;
    }

    public AppDialog create() {
        return new AppDialog(params, themeResId);
    }
}
