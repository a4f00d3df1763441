/*
 * Stand-in for the consent SDK's storage: its own preferences file, with the int
 * "consent_status" (0 unknown, 1 not required, 2 required, 3 obtained).
 */
package userconsent;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConsentStorage {
    public static final String FILE_NAME = "consent_standin";

    public final SharedPreferences preferences;

    public ConsentStorage(Context context) {
        this.preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
