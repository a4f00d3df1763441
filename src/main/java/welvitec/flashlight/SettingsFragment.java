/*
 * Inflates the preference tree from root_preferences and gives the version entry a summary
 * provider; theme changes are applied outside this class.
 */
package welvitec.flashlight;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import app.colorpicker.FormListener;

/**
 * The settings screen: the night_mode list, which ThemeSetting's NightModeListener applies at once,
 * and the version entry.
 */
public final class SettingsFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.root_preferences, rootKey);
        Preference version = findPreference("version");
        // findPreference returns null when the XML has no "version" key, so the provider is set
        // only when the entry exists.
        if (version != null) {
            version.setSummaryProvider(new FormListener(0));
        }
    }
}
