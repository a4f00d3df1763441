/*
 * A one-argument Kotlin function with two roles on a FlashlightFragment, chosen by kind. With kind
 * 0 it receives a ThemeMode. For ORANGE it tints the slider's thumb, inactive ticks and active
 * track with the accent color, paints the active ticks with the theme background, and tints the
 * action button. In every case it then stores the button's background tint in the fragment's
 * imageTintList. Any other kind receives a delay. While the fragment is flashing, it reschedules
 * flashingRunnable to run after that many milliseconds. It always returns Unit.
 */
package app.flashlight.callbacks;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;

import com.google.android.material.slider.Slider;

import theme.ThemeMode;
import com.google.android.material.color.MaterialColors;
import androidx.appcompat.content.res.AppCompatResources;
import welvitec.flashlight.FlashlightFragment;
import welvitec.flashlight.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Applies theme colors and flashing delay changes to the flashlight fragment. */
public final class FlashlightThemeHandler implements Function1 {

    public final FlashlightFragment fragment;
    public final int kind;

    public FlashlightThemeHandler(FlashlightFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0 -> {
                if (value == ThemeMode.ORANGE) {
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

                    // Active ticks sit on the accent-colored active track and take the theme's
                    // colorBackground. If that attribute does not resolve, they fall back to
                    // Color.BLACK.
                    int defaultBgColor =
                            MaterialColors.getColor(
                                    fragment.requireContext(), android.R.attr.colorBackground, Color.BLACK);

                    ((Slider) fragment.binding.slider).setTickActiveTintList(
                            ColorStateList.valueOf(defaultBgColor));

                    ColorStateList buttonColor =
                            AppCompatResources.getColorStateList(fragment.requireContext(), R.color.accent);
                    ((ImageButton) fragment.binding.button).setBackgroundTintList(buttonColor);
                }
                // Remember the action button's current background tint.
                fragment.imageTintList =
                        ((ImageButton) fragment.binding.button).getBackgroundTintList();
            }
            default -> {
                // When the fragment is not flashing, nothing is scheduled. The new delay only
                // takes effect once flashing is running.
                if (fragment.flashing) {
                    // The pending post is removed first. Without this, a second scheduled run
                    // would be queued beside the old one.
                    fragment.handler.removeCallbacks(fragment.flashingRunnable);
                    // The value is cast to Long, so the caller must pass a boxed long. An Integer
                    // here throws ClassCastException.
                    fragment.handler.postDelayed(fragment.flashingRunnable, (Long) value);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
