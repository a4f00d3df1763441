/*
 * Rate button handler for a dialog. It records that the user rated the app, opens the app's store
 * page in the store app, and dismisses the dialog.
 */
package app.colorpicker;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

public final class RateAppClickListener implements View.OnClickListener {
    public final SharedPreferences.Editor editor;
    public final Context context;
    public final DialogInterface dialog;

    public RateAppClickListener(SharedPreferences.Editor editor, Context context, DialogInterface dialog) {
        this.editor = editor;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // apply writes asynchronously, so the flag is saved even though the activity launch
        // follows at once.
        editor.putBoolean("is_rated", true).apply();
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.flashlight"));
        // Limiting the intent to one package means startActivity throws ActivityNotFoundException
        // if that app is missing, and the dismiss below is then skipped.
        intent.setPackage("com.android.vending");
        context.startActivity(intent);
        dialog.dismiss();
    }
}
