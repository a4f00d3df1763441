/*
 * Preference listener that republishes the theme mode whenever the night_mode preference changes.
 * It reads the stored string, parses it, and falls back to ORANGE when nothing is stored.
 */
package app.colorpicker;

import android.content.SharedPreferences;


import theme.ThemeSetting;

import kotlin.jvm.internal.Intrinsics;
import parser.ThemeModeParser;
import theme.ThemeMode;

public final class NightModeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final ThemeSetting themeSettings;

    public NightModeListener(ThemeSetting setting) {
        this.themeSettings = setting;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        // areEqual tolerates a null key, so changes to other keys, and a null key, are ignored.
        if (Intrinsics.areEqual(str, "night_mode")) {
            ThemeSetting setting = this.themeSettings;
            // The value is read back from the setting's own preferences, not from the instance
            // passed to the callback.
            String string = ((SharedPreferences) setting.preferences).getString("night_mode", null);
            ThemeMode mode = string != null ? ThemeModeParser.parse(string) : ThemeMode.ORANGE;
            setting.themeMode.setValue(mode);
        }
    }
}
