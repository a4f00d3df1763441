/*
 * Builds an activity's theme state. The constructor reads night_mode once from the default
 * preferences and parses it into themeMode, then registers a lifecycle observer that holds this
 * setting, which NightModeListener also holds.
 */
package theme;

import android.content.SharedPreferences;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.preference.PreferenceManager;

import app.colorpicker.NightModeListener;
import app.colorpicker.ThemeLifecycleObserver;
import kotlin.jvm.functions.Function0;
import parser.ThemeModeParser;

/**
 * The theme setting that MainActivity observes: themeMode holds the stored night_mode, and listener
 * keeps it up to date from the default preferences while the activity is started.
 */
public final class ThemeSetting {
    public final SharedPreferences preferences;
    public final NightModeListener listener;
    public final MutableLiveData<ThemeMode> themeMode;
    public ThemeSetting(ComponentActivity activity, Function0 viewModelFactory) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        this.listener = new NightModeListener(this);
        String stored = preferences.getString("night_mode", null);
        // With no stored value the theme is ORANGE. An unknown stored string makes parse throw, so
        // the constructor fails.
        this.themeMode = new MutableLiveData<>(stored != null ? ThemeModeParser.parse(stored) : ThemeMode.ORANGE);
        activity.getLifecycle().addObserver(new ThemeLifecycleObserver(this));
    }
}
