package binding;

import android.view.View;

/**
 * View binding of fragment_screenlight: firstButton the colour button, imageButton the off button,
 * secondButton the flash button; rootLayout is the root, whose background is the light.
 */
public final class FlashlightBinding {
    public final View root;
    public final View firstButton;
    public final View imageButton;
    public final View slider;
    public final View secondButton;
    public final View rootLayout;

    public FlashlightBinding(View root, View firstButton, View imageButton, View slider, View secondButton, View rootLayout) {
        this.root = root;
        this.firstButton = firstButton;
        this.imageButton = imageButton;
        this.slider = slider;
        this.secondButton = secondButton;
        this.rootLayout = rootLayout;
    }
}
