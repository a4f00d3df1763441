/*
 * Maps the three stored night_mode strings to ThemeMode values through the static parse; the class
 * has no instances.
 */
package parser;

import theme.ThemeMode;

/** Reads the night_mode preference's value (arrays.xml night_mode_values). */
public final class ThemeModeParser {
    private ThemeModeParser() {
    }

    public static ThemeMode parse(String value) {
        // A null value throws NullPointerException here, as any switch on a null String does; a
        // value such as "blue" reaches the default.
        switch (value) {
            case "light":
                return ThemeMode.NO;
            case "dark":
                return ThemeMode.YES;
            case "orange":
                return ThemeMode.ORANGE;
            default:
                throw new IllegalArgumentException("Unknown night_mode: " + value);
        }
    }
}
