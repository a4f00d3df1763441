package app.colorpicker;

import android.content.SharedPreferences;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.internal.ads.ur;

public final class ThemeLifecycleObserver implements DefaultLifecycleObserver {
    public final ur themeSettings;

    public ThemeLifecycleObserver(ur urVar) {
        this.themeSettings = urVar;
    }

    /**
     * Detaches the same listener instance that onStart attaches. o must be a NightModeListener and p
     * must be SharedPreferences, or the casts throw.
     */
    @Override
    public final void onStop(LifecycleOwner owner) {
        ur urVar = this.themeSettings;
        ((SharedPreferences) urVar.p).unregisterOnSharedPreferenceChangeListener((NightModeListener) urVar.o);
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        ur urVar = this.themeSettings;
        ((SharedPreferences) urVar.p).registerOnSharedPreferenceChangeListener((NightModeListener) urVar.o);
    }
}
