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
     * This is a HomeFragment for kind 0 and a MainActivity for any other kind. A mismatch fails
     * with ClassCastException on first use.
     */
    public final Object context;

    public ThemeChangeHandler(Object context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    /**
     * Kind 0 tints the home buttons for the new theme. Any other kind applies the chosen theme to
     * the activity window and toolbar.
     */
    @Override
    public Object invoke(Object value) {
        return switch (kind) {
            case 0 -> {
                // Only orange sets the icon tint; other themes leave the three icons as they are.
                if (value == ThemeMode.ORANGE) {
                    ((ImageButton) ((HomeFragment) context).binding.flashlightButton)
                            .setImageTintList(
                                    ((HomeFragment) context)
                                            .requireContext()
                                            .getColorStateList(R.color.blackIcon));
                    ((ImageButton) ((HomeFragment) context).binding.screenLightButton)
                            .setImageTintList(
                                    ((HomeFragment) context)
                                            .requireContext()
                                            .getColorStateList(R.color.blackIcon));
                    ((ImageButton) ((HomeFragment) context).binding.sosButton)
                            .setImageTintList(
                                    ((HomeFragment) context)
                                            .requireContext()
                                            .getColorStateList(R.color.blackIcon));
                }
                yield Unit.INSTANCE;
            }
            default -> {
                // The night mode is applied first, then the choice is published to the view model so
                // themeMode observers receive it.
                ThemeMode theme = (ThemeMode) value;
                AppCompatDelegate.setDefaultNightMode(theme.mode);

                ((FlashlightViewModel) ((MainActivity) context).getViewModel())
                        .themeMode.setValue(theme);
                // Orange paints the status bar, navigation bar and toolbar with the accent color.
                // Every other theme uses the activity's colorBackground attribute for all three,
                // so the bars match the screen background.
                if (theme == ThemeMode.ORANGE) {
                    ((MainActivity) context).getWindow().setStatusBarColor(((MainActivity) context).getColor(R.color.accent));

                    ((MainActivity) context).getWindow()
                            .setNavigationBarColor(((MainActivity) context).getColor(R.color.accent));

                    ((MaterialToolbar) ((MainActivity) context).getBinding().toolbar)
                            .setBackgroundColor(((MainActivity) context).getColor(R.color.accent));
                } else {
                    ((MainActivity) context)
                            .getWindow()
                            .setStatusBarColor(
                                    MaterialColors.getColor(
                                            (MainActivity) context,
                                            android.R.attr.colorBackground,
                                            Reflection.getOrCreateKotlinClass(MainActivity.class)
                                                    .getSimpleName()));

                    ((MainActivity) context)
                            .getWindow()
                            .setNavigationBarColor(
                                    MaterialColors.getColor(
                                            (MainActivity) context,
                                            android.R.attr.colorBackground,
                                            Reflection.getOrCreateKotlinClass(MainActivity.class)
                                                    .getSimpleName()));

                    ((MaterialToolbar) ((MainActivity) context).getBinding().toolbar)
                            .setBackgroundColor(
                                    MaterialColors.getColor(
                                            (MainActivity) context,
                                            android.R.attr.colorBackground,
                                            Reflection.getOrCreateKotlinClass(MainActivity.class)
                                                    .getSimpleName()));
                }
                yield Unit.INSTANCE;
            }
        };
    }
}
