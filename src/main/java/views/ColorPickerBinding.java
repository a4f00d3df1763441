package views;

import android.view.View;

/** View binding of fragment_sos. */
public final class ColorPickerBinding {
    public final View root;
    public final View slider;
    public final View btnRotate;

    public ColorPickerBinding(View root, View slider, View btnRotate) {
        this.root = root;
        this.slider = slider;
        this.btnRotate = btnRotate;
    }
}
