package app.colorpicker;

import android.content.SharedPreferences;

import androidx.lifecycle.t_2;

import com.google.android.gms.internal.ads.ur;

public final class ThemeLifecycleObserver implements androidx.lifecycle.e {
    public final ur themeSettings;

    public ThemeLifecycleObserver(ur urVar) {
        this.themeSettings = urVar;
    }

    /**
     * Detaches the same listener instance that c attaches. o must be a NightModeListener and p
     * must be SharedPreferences, or the casts throw.
     */
    @Override
    public final void b(t_2 owner) {
        ur urVar = this.themeSettings;
        ((SharedPreferences) urVar.p).unregisterOnSharedPreferenceChangeListener((NightModeListener) urVar.o);
    }

    @Override
    public final void c(t_2 owner) {
        ur urVar = this.themeSettings;
        ((SharedPreferences) urVar.p).registerOnSharedPreferenceChangeListener((NightModeListener) urVar.o);
    }
}
