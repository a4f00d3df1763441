/*
 * One Function1 class serves two observers on the SOS screen, and kind chooses the branch: kind 0
 * recolours the fragment's slider for a theme, and any other kind stores a new speed index in the
 * fragment. It always returns Unit.INSTANCE, as a Kotlin function with no result must.
 */
package callbacks;

import android.content.res.ColorStateList;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.google.android.material.slider.Slider;

import com.google.android.material.color.MaterialColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import theme.ThemeMode;
import welvitec.flashlight.R;
import welvitec.flashlight.SosLightFragment;

/** Reacts to theme (kind 0) and SOS speed (kind 1) changes on the SOS screen. */
public final class SosUiHandler implements Function1 {

    public final SosLightFragment fragment;
    public final int kind;

    public SosUiHandler(SosLightFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0 -> {
                // Only the orange theme recolours the slider, as on the other screens.
                if (value == ThemeMode.ORANGE) {
                    Slider slider = (Slider) fragment.binding.slider;
                    ColorStateList accent =
                            ColorStateList.valueOf(ContextCompat.getColor(fragment.requireContext(), R.color.accent));
                    slider.setThumbTintList(accent);
                    slider.setTickTintList(accent);
                    slider.setTrackActiveTintList(accent);
                    // Only the active ticks differ: they take the theme's colorBackground, or
                    // black when the attribute cannot be resolved.
                    slider.setTickActiveTintList(ColorStateList.valueOf(
                            MaterialColors.getColor(
                                    fragment.requireContext(), android.R.attr.colorBackground, Color.BLACK)));
                }
            }
            // The value must be a non-null Integer: null fails unboxing and any other type fails
            // the cast. IndexedRunnable reads speedIndex on every run, so the new speed applies
            // from its next run.
            default -> fragment.speedIndex = (Integer) value;
        }
        return Unit.INSTANCE;
    }
}
