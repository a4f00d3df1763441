package locale;

import android.os.LocaleList;

/** Stand-in name for androidx.core.os.LocaleListCompat: impl holds the platform list. */
public final class LocaleListHolder {
    public static final LocaleListHolder EMPTY = wrap(LocaleList.getEmptyLocaleList());

    public final PlatformLocales impl;

    public LocaleListHolder(PlatformLocales impl) {
        this.impl = impl;
    }

    public static LocaleListHolder wrap(LocaleList locales) {
        return new LocaleListHolder(new PlatformLocales(locales));
    }
}
