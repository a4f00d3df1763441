/*
 * Holds the screen light layout's views in final fields set once by the constructor, whose
 * parameters arrive in the same order as the fields.
 */
package binding;

import android.view.View;

/**
 * View binding of fragment_screenlight: btnScreenOn the colour button, btnScreenOff the off button,
 * btnScreenFlash the flash button; rootLayout is the root, whose background is the light.
 */
public final class ScreenLightBinding {
    public final View root;
    public final View btnScreenOn;
    public final View btnScreenOff;
    public final View slider;
    public final View btnScreenFlash;
    public final View rootLayout;

    /**
     * Nothing is checked here, so a null argument leaves that field null.
     */
    public ScreenLightBinding(View root, View btnScreenOn, View btnScreenOff, View slider, View btnScreenFlash, View rootLayout) {
        this.root = root;
        this.btnScreenOn = btnScreenOn;
        this.btnScreenOff = btnScreenOff;
        this.slider = slider;
        this.btnScreenFlash = btnScreenFlash;
        this.rootLayout = rootLayout;
    }
}
