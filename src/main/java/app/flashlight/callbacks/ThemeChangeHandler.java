/*
 * A one-argument function whose target type depends on kind. Kind 0 expects a HomeFragment and a
 * ThemeMode; for ORANGE it tints the flashlight, screen light and SOS button icons with blackIcon.
 * Any other kind expects MainActivity and a ThemeMode. It applies that mode's night setting and
 * stores the theme in the activity's FlashlightViewModel. It then colors the status bar,
 * navigation bar and toolbar. Both branches return Unit.
 */
package app.flashlight.callbacks;

import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.appbar.MaterialToolbar;

import theme.ThemeMode;
import viewmodel.FlashlightViewModel;
import com.google.android.material.color.MaterialColors;
import welvitec.flashlight.HomeFragment;
import welvitec.flashlight.MainActivity;
import welvitec.flashlight.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

/** Makes changes to theme colors when theme changed. */
public final class ThemeChangeHandler implements Function1 {

    public final int kind;
    /**
     * It is held as Object because its real type depends on kind. Each branch casts it, so a
     * mismatched target throws ClassCastException.
     */
    public final Object target;

    public ThemeChangeHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object value) {
        return switch (kind) {
            case 0 -> {
                // Themes other than ORANGE leave the icon tints unchanged. This branch never
                // resets them.
                if (value == ThemeMode.ORANGE) {
                    ((ImageButton) ((HomeFragment) target).binding.flashlightButton)
                            .setImageTintList(
                                    ((HomeFragment) target)
                                            .requireContext()
                                            .getColorStateList(R.color.blackIcon));
                    ((ImageButton) ((HomeFragment) target).binding.screenLightButton)
                            .setImageTintList(
                                    ((HomeFragment) target)
                                            .requireContext()
                                            .getColorStateList(R.color.blackIcon));
                    ((ImageButton) ((HomeFragment) target).binding.sosButton)
                            .setImageTintList(
                                    ((HomeFragment) target)
                                            .requireContext()
                                            .getColorStateList(R.color.blackIcon));
                }
                yield Unit.INSTANCE;
            }
            default -> {
                // The night mode is applied first, then the choice is published to the view model so
                // themeMode observers receive it.
                ThemeMode theme = (ThemeMode) value;
                // theme.mode goes straight to setDefaultNightMode, so it must hold one of
                // AppCompatDelegate's MODE_NIGHT constants.
                AppCompatDelegate.setDefaultNightMode(theme.mode);

                ((FlashlightViewModel) ((MainActivity) target).getViewModel())
                        .themeMode.setValue(theme);
                // ORANGE paints the status bar, navigation bar and toolbar with the accent color.
                // Every other theme uses the theme's colorBackground for all three. If that
                // attribute cannot be resolved, MaterialColors.getColor throws
                // IllegalArgumentException mentioning MainActivity's simple name.
                if (theme == ThemeMode.ORANGE) {
                    ((MainActivity) target).getWindow().setStatusBarColor(((MainActivity) target).getColor(R.color.accent));

                    ((MainActivity) target).getWindow()
                            .setNavigationBarColor(((MainActivity) target).getColor(R.color.accent));

                    ((MaterialToolbar) ((MainActivity) target).getBinding().toolbar)
                            .setBackgroundColor(((MainActivity) target).getColor(R.color.accent));
                } else {
                    ((MainActivity) target)
                            .getWindow()
                            .setStatusBarColor(
                                    MaterialColors.getColor(
                                            (MainActivity) target,
                                            android.R.attr.colorBackground,
                                            Reflection.getOrCreateKotlinClass(MainActivity.class)
                                                    .getSimpleName()));

                    ((MainActivity) target)
                            .getWindow()
                            .setNavigationBarColor(
                                    MaterialColors.getColor(
                                            (MainActivity) target,
                                            android.R.attr.colorBackground,
                                            Reflection.getOrCreateKotlinClass(MainActivity.class)
                                                    .getSimpleName()));

                    ((MaterialToolbar) ((MainActivity) target).getBinding().toolbar)
                            .setBackgroundColor(
                                    MaterialColors.getColor(
                                            (MainActivity) target,
                                            android.R.attr.colorBackground,
                                            Reflection.getOrCreateKotlinClass(MainActivity.class)
                                                    .getSimpleName()));
                }
                yield Unit.INSTANCE;
            }
        };
    }
}
