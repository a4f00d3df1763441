package com.google.android.gms.internal.ads;

import android.content.SharedPreferences;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.preference.PreferenceManager;

import app.colorpicker.NightModeListener;
import app.colorpicker.ThemeLifecycleObserver;
import kotlin.jvm.functions.Function0;
import parser.ThemeModeParser;
import theme.ThemeMode;

/**
 * The theme setting that MainActivity observes: n holds the stored night_mode, and o keeps it up to
 * date from the default preferences p while the activity is started.
 */
public final class ur {
    public final SharedPreferences p;
    public final NightModeListener o;
    public final MutableLiveData<ThemeMode> n;
    public ur(ComponentActivity activity, Function0 viewModelFactory) {
        this.p = PreferenceManager.getDefaultSharedPreferences(activity);
        this.o = new NightModeListener(this);
        String stored = p.getString("night_mode", null);
        this.n = new MutableLiveData<>(stored != null ? ThemeModeParser.parse(stored) : ThemeMode.ORANGE);
        activity.getLifecycle().addObserver(new ThemeLifecycleObserver(this));
    }
}
