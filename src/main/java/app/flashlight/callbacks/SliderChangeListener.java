/*
 * Forwards slider moves to a fragment's view model and ignores changes not made by the user. Kind
 * 0 sets a FlashlightFragment's delay, kind 1 a ScreenLightFragment's delay, and any other kind a
 * SosLightFragment's sosSpeed. target is cast to match, so a wrong pairing throws
 * ClassCastException.
 */
package app.flashlight.callbacks;

import com.google.android.material.slider.Slider;

import androidx.fragment.app.Fragment;
import welvitec.flashlight.FlashlightFragment;
import welvitec.flashlight.ScreenLightFragment;
import welvitec.flashlight.SosLightFragment;

/** Forwards user slider changes to the matching fragment's view model. */
public final class SliderChangeListener implements Slider.OnChangeListener {

    public final Fragment target;
    public final int kind;

    public SliderChangeListener(int kind, Fragment fragment) {
        this.kind = kind;
        this.target = fragment;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        switch (kind) {
            case 0 -> {
                // The float is truncated to a long, so 250.7 stores a delay of 250.
                if (fromUser) {
                    ((FlashlightFragment) target).getViewModel().delay.setValue((long) value);
                }
            }
            case 1 -> {
                if (fromUser) {
                    ((ScreenLightFragment) target).getViewModel().delay.setValue((long) value);
                }
            }
            default -> {
                // The value is shifted down by one and truncated. A slider value of 1 stores speed
                // 0, and 3.0 stores 2.
                if (fromUser) {
                    ((SosLightFragment) target).getViewModel().sosSpeed.setValue((int) (value - 1));
                }
            }
        }
    }
}
