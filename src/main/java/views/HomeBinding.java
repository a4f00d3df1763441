/*
 * Holds the home layout's root and its three screen buttons (flashlight, screen light and SOS) in
 * final fields set once by the constructor.
 */
package views;

import android.view.View;

/** View binding of fragment_home. */
public final class HomeBinding {
    public final View root;
    public final View flashlightButton;
    public final View screenLightButton;
    public final View sosButton;

    public HomeBinding(View root, View flashlightButton, View screenLightButton, View sosButton) {
        this.root = root;
        this.flashlightButton = flashlightButton;
        this.screenLightButton = screenLightButton;
        this.sosButton = sosButton;
    }
}
