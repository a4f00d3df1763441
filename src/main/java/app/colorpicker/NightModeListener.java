package app.colorpicker;

import android.content.SharedPreferences;


import com.google.android.gms.internal.ads.ur;

import kotlin.jvm.internal.Intrinsics;
import parser.ThemeModeParser;
import theme.ThemeMode;

public final class NightModeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final ur themeSettings;

    public NightModeListener(ur urVar) {
        this.themeSettings = urVar;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        // Other keys are ignored. The key can be null, and areEqual handles that without throwing.
        if (Intrinsics.areEqual(str, "night_mode")) {
            ur urVar = this.themeSettings;
            String string = ((SharedPreferences) urVar.p).getString("night_mode", null);
            // With no stored value, the mode falls back to ORANGE.
            ThemeMode mode = string != null ? ThemeModeParser.parse(string) : ThemeMode.ORANGE;
            urVar.n.setValue(mode);
        }
    }
}
