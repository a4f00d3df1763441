package locale;

import android.os.LocaleList;

/** Stand-in name for androidx.core's LocaleListCompat platform wrapper: the platform list it holds. */
public final class PlatformLocales {
    public final LocaleList locales;

    public PlatformLocales(LocaleList locales) {
        this.locales = locales;
    }
}
