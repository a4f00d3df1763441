package app.colorpicker;

import android.content.SharedPreferences;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import theme.ThemeSetting;

public final class ThemeLifecycleObserver implements DefaultLifecycleObserver {
    public final ThemeSetting themeSettings;

    public ThemeLifecycleObserver(ThemeSetting setting) {
        this.themeSettings = setting;
    }

    /**
     * Detaches the same listener instance that onStart attaches. listener must be a NightModeListener and preferences
     * must be SharedPreferences, or the casts throw.
     */
    @Override
    public final void onStop(LifecycleOwner owner) {
        ThemeSetting setting = this.themeSettings;
        ((SharedPreferences) setting.preferences).unregisterOnSharedPreferenceChangeListener((NightModeListener) setting.listener);
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        ThemeSetting setting = this.themeSettings;
        ((SharedPreferences) setting.preferences).registerOnSharedPreferenceChangeListener((NightModeListener) setting.listener);
    }
}
