package locale;

import android.content.res.Configuration;

/** Stand-in name for androidx.core's ConfigurationCompat.setLocales. */
public final class ConfigurationHelper {
    private ConfigurationHelper() {
    }

    public static void setLocales(Configuration configuration, LocaleListHolder locales) {
        configuration.setLocales(locales.impl.locales);
    }
}
