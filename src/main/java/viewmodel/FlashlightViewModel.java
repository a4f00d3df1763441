/*
 * Holds the screens' shared state in MutableLiveData fields created without a value, so each
 * getValue returns null until something is set. launchCount is a plain int outside LiveData.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import theme.ThemeMode;

/** The activity's shared state, read and written by the screens. */
public final class FlashlightViewModel extends ViewModel {
    public final MutableLiveData<ThemeMode> themeMode = new MutableLiveData<>();
    /** Whether the camera answered when the torch was last switched. */
    public final MutableLiveData<Boolean> flashAvailable = new MutableLiveData<>();
    /** Milliseconds between flashes; with none stored the screens use 500. */
    public final MutableLiveData<Long> delay = new MutableLiveData<>();
    /** The SOS speed, 0 to 4: a row of SosLightFragment.speedPatterns. */
    public final MutableLiveData<Integer> sosSpeed = new MutableLiveData<>();
    /** The screen light's colour. */
    public final MutableLiveData<Integer> color = new MutableLiveData<>();
    public final MutableLiveData<Boolean> colorPickerShown = new MutableLiveData<>();
    /**
     * Unlike the fields above, this is not observable, so a change notifies no one.
     */
    public int launchCount;
}
