package app.colorpicker;

import android.content.SharedPreferences;

import androidx.lifecycle.B_2;

import com.google.android.gms.internal.ads.ur;

import runtime.KotlinChecks;
import parser.ThemeModeParser;
import theme.ThemeMode;

public final class NightModeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final ur themeSettings;

    public NightModeListener(ur urVar) {
        this.themeSettings = urVar;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        KotlinChecks.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        // Other keys are ignored. The key can be null, and areEqual handles that without throwing.
        if (KotlinChecks.areEqual(str, "night_mode")) {
            ur urVar = this.themeSettings;
            String string = ((SharedPreferences) urVar.p).getString("night_mode", null);
            // With no stored value, the mode falls back to ORANGE.
            ThemeMode mode = string != null ? ThemeModeParser.parse(string) : ThemeMode.ORANGE;
            ((B_2) urVar.n).f(mode);
        }
    }
}
