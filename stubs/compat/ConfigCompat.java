package compat;

import android.content.Context;
import android.os.LocaleList;

/** Stand-in name for androidx.core's ConfigurationCompat.getLocales: the context's configured locales. */
public final class ConfigCompat {
    private ConfigCompat() {
    }

    public static LocaleList getLocales(Context context) {
        return context.getResources().getConfiguration().getLocales();
    }
}
