/*
 * Pairs each app theme with the AppCompatDelegate night mode it needs.
 */
package theme;

import androidx.appcompat.app.AppCompatDelegate;

/** The app's themes, each with the AppCompatDelegate night mode it runs in. */
public enum ThemeMode {
    NO(AppCompatDelegate.MODE_NIGHT_NO),
    YES(AppCompatDelegate.MODE_NIGHT_YES),
    /** A light mode that the screens recolour with the accent colour. */
    ORANGE(AppCompatDelegate.MODE_NIGHT_NO);

    /**
     * ORANGE shares MODE_NIGHT_NO with NO, so telling the two apart needs the enum value, not
     * mode.
     */
    public final int mode;

    ThemeMode(int mode) {
        this.mode = mode;
    }
}
