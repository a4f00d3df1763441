package viewmodel;

import androidx.lifecycle.B_2;
import androidx.lifecycle.ViewModel;

import theme.ThemeMode;

/** The activity's shared state, read and written by the screens. */
public final class FlashlightViewModel extends ViewModel {
    public final B_2<ThemeMode> themeMode = new B_2<>();
    /** Whether the camera answered when the torch was last switched. */
    public final B_2<Boolean> flashAvailable = new B_2<>();
    /** Milliseconds between flashes; with none stored the screens use 500. */
    public final B_2<Long> delay = new B_2<>();
    /** The SOS speed, 0 to 4: a row of SosLightFragment.speedPatterns. */
    public final B_2<Integer> sosSpeed = new B_2<>();
    /** The screen light's colour. */
    public final B_2<Integer> color = new B_2<>();
    public final B_2<Boolean> colorPickerShown = new B_2<>();
    public int launchCount;
}
