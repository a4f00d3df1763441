/*
 * Tests the theme rules at two levels: the parser's value mapping on its own, and a ThemeSetting
 * built on a MainActivity. The setting's NightModeListener is called by hand after each
 * preferences edit, so the test controls exactly which key it reports.
 */
package parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import app.colorpicker.NightModeListener;

import theme.ThemeSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import theme.ThemeMode;
import welvitec.flashlight.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ThemeRulesTest {

    @Test
    public void parserMapsEachListValue() {
        assertEquals(ThemeMode.NO, ThemeModeParser.parse("light"));
        assertEquals(ThemeMode.YES, ThemeModeParser.parse("dark"));
        assertEquals(ThemeMode.ORANGE, ThemeModeParser.parse("orange"));
        assertThrows(IllegalArgumentException.class, () -> ThemeModeParser.parse("blue"));
    }

    @Test
    public void listenerFollowsOnlyNightModeAndFallsBackToOrange() {
        // get() without setup() gives an activity that has not been created, which is enough to
        // own a lifecycle and preferences.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        preferences.edit().putString("night_mode", "dark").commit();
        // The constructor reads night_mode at once, so the stored "dark" is already YES before any
        // listener call.
        ThemeSetting setting = new ThemeSetting(activity, null);
        assertEquals(ThemeMode.YES, setting.themeMode.getValue());
        NightModeListener listener = setting.listener;

        preferences.edit().putString("night_mode", "light").commit();
        // The edit alone changes nothing, because the listener is only called directly; another
        // key and a null key both leave the value at YES.
        listener.onSharedPreferenceChanged(preferences, "other_key");
        assertEquals(ThemeMode.YES, setting.themeMode.getValue());
        listener.onSharedPreferenceChanged(preferences, null);
        assertEquals(ThemeMode.YES, setting.themeMode.getValue());
        listener.onSharedPreferenceChanged(preferences, "night_mode");
        assertEquals(ThemeMode.NO, setting.themeMode.getValue());

        preferences.edit().remove("night_mode").commit();
        // With night_mode removed, the listener falls back to ORANGE, the same default the
        // constructor uses.
        listener.onSharedPreferenceChanged(preferences, "night_mode");
        assertEquals(ThemeMode.ORANGE, setting.themeMode.getValue());
    }
}
