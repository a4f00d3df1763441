package compat;

import android.app.LocaleManager;
import android.os.LocaleList;

/** Stand-in name for AppCompat's API 33 helper: the locale service's application locales. */
public final class LocaleServiceHelper {
    private LocaleServiceHelper() {
    }

    public static LocaleList getApplicationLocales(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }
}
