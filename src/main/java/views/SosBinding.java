/*
 * Holds the SOS layout's root, its slider and the button whose text colour IndexedRunnable
 * switches.
 */
package views;

import android.view.View;

/** View binding of fragment_sos. */
public final class SosBinding {
    public final View root;
    public final View slider;
    public final View btnRotate;

    public SosBinding(View root, View slider, View btnRotate) {
        this.root = root;
        this.slider = slider;
        this.btnRotate = btnRotate;
    }
}
