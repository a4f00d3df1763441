package preference;

import android.content.Context;

/**
 * Stand-in name for androidx.preference.PreferenceManager's default preferences name, which the
 * served library keeps private: the package name with "_preferences".
 */
public final class PrefsNames {
    private PrefsNames() {
    }

    public static String defaultName(Context context) {
        return context.getPackageName() + "_preferences";
    }
}
