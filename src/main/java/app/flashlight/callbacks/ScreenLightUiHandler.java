/*
 * A one-argument function that reacts to values observed for a ScreenLightFragment, with kind
 * saying which value arrives. Kind 0 takes a ThemeMode and gives the slider accent tints for
 * ORANGE. Kind 1 takes an int color, stores it, lights the screen with it and picks black or white
 * button text. Kind 2 takes a Boolean; when it is false during flashing, it hides the action bar
 * and system bars again. Any other kind takes a long delay and reschedules flashingRunnable. Each
 * branch casts value, so the caller must pass the matching type.
 */
package app.flashlight.callbacks;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.slider.Slider;

import theme.ThemeMode;
import welvitec.flashlight.R;
import welvitec.flashlight.ScreenLightFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Reacts to theme, color, visibility and delay changes on the screen light fragment. */
public final class ScreenLightUiHandler implements Function1 {

    public final ScreenLightFragment fragment;
    public final int kind;

    public ScreenLightUiHandler(ScreenLightFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0 -> {
                // Themes other than ORANGE leave the slider tints as they are. Nothing is reset
                // here.
                if (((ThemeMode) value) == ThemeMode.ORANGE) {
                    ColorStateList sliderThumbColor =
                            ColorStateList.valueOf(
                                    ContextCompat.getColor(fragment.requireContext(), R.color.accent));
                    ((Slider) fragment.binding.slider).setThumbTintList(sliderThumbColor);

                    ColorStateList tickInactiveColor =
                            ColorStateList.valueOf(
                                    ContextCompat.getColor(fragment.requireContext(), R.color.accent));
                    ((Slider) fragment.binding.slider).setTickTintList(tickInactiveColor);

                    ColorStateList widgetColor =
                            ColorStateList.valueOf(
                                    ContextCompat.getColor(fragment.requireContext(), R.color.accent));
                    ((Slider) fragment.binding.slider).setTrackActiveTintList(widgetColor);

                    // Active ticks sit on the accent active track and take the theme's
                    // colorBackground. If that attribute does not resolve, they fall back to
                    // black.
                    int defaultBgColor =
                            MaterialColors.getColor(
                                    fragment.requireContext(), android.R.attr.colorBackground, Color.BLACK);

                    ((Slider) fragment.binding.slider).setTickActiveTintList(
                            ColorStateList.valueOf(defaultBgColor));
                }
            }
            case 1 -> {
                // The value is kept in screenColor and used as a color, both for the lit
                // screen and for the background restored when flashing stops.
                fragment.screenColor = (int) value;
                // The screen is lit with the "on" mode at once, whether or not flashing is
                // running.
                fragment.applyScreenColor("on", fragment.screenColor);

                // Dark text on bright colors, light text on dark ones.
                int textColor;
                // Relative luminance runs from 0 for black to 1 for white. Pure yellow 0xFFFFFF00
                // gives about 0.93, so the text turns black. Pure blue 0xFF0000FF gives about
                // 0.07, so the text turns white. Exactly 0.5 counts as dark.
                if (ColorUtils.calculateLuminance(fragment.screenColor) > 0.5) {
                    textColor = ContextCompat.getColor(fragment.requireContext(), R.color.black);
                } else {
                    textColor = ContextCompat.getColor(fragment.requireContext(), R.color.white);
                }

                ((MaterialButton) fragment.binding.btnScreenOn).setTextColor(textColor);
                ((MaterialButton) fragment.binding.btnScreenOn).setStrokeColor(ColorStateList.valueOf(textColor));

                ((MaterialButton) fragment.binding.btnScreenFlash).setTextColor(textColor);
                ((MaterialButton) fragment.binding.btnScreenFlash).setStrokeColor(ColorStateList.valueOf(textColor));
            }
            case 2 -> {
                // Only a false value acts. A true value, or false while not flashing, does
                // nothing.
                if (!((Boolean) value)) {
                    // This repeats the fullscreen steps the toggle listener uses when flashing
                    // starts. The action bar and system bars are hidden again while flashing
                    // continues.
                    if (fragment.flashing) {
                        AppCompatActivity activity = (AppCompatActivity) fragment.requireActivity();
                        ActionBar actionBar = activity.getSupportActionBar();
                        if (actionBar != null) {
                            actionBar.hide();
                        }
                        Window window = activity.getWindow();
                        View decorView = window.getDecorView();
                        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
                        controller.hide(WindowInsetsCompat.Type.systemBars());
                        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                    }
                }
            }
            default -> {
                // Only a running flash is rescheduled. When stopped, the new delay is not applied
                // here.
                if (fragment.flashing) {
                    fragment.handler.removeCallbacks(fragment.flashingRunnable);
                    // The cast from Object unboxes through Long, so only a Long value works.
                    // Removing the post first leaves a single pending run.
                    fragment.handler.postDelayed(fragment.flashingRunnable, (long) value);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
