/*
 * Alternates the torch from the flashlight screen's handler. The fragment's torchOn, not a field
 * of this runnable, decides the next state, and the delay is read from the view model on each run,
 * so a new delay applies from the next cycle.
 */
package runnable;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageButton;

import kotlin.jvm.internal.Ref;
import welvitec.flashlight.FlashlightFragment;

/**
 * Posted while the flashlight flashes: each run switches the torch to the other state, tints the
 * button's icon to match and posts itself again after the view model's delay.
 */
public final class FlashingRunnable implements Runnable {
    public final Ref.ObjectRef<Drawable> drawableLight;
    public final FlashlightFragment fragment;
    /** The icon's tint while the torch is dark. */
    public final ColorStateList darkTint;
    public final int kind;
    public final boolean flag;

    public FlashingRunnable(Ref.ObjectRef<Drawable> drawableLight, FlashlightFragment fragment,
                            ColorStateList darkTint, int kind, boolean flag) {
        this.drawableLight = drawableLight;
        this.fragment = fragment;
        this.darkTint = darkTint;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        ImageButton button = (ImageButton) fragment.binding.button;
        if (fragment.torchOn) {
            fragment.setTorch("off");
            // While the torch is dark the icon gets the tint captured at construction; while it is
            // lit it is plain white.
            button.setImageTintList(darkTint);
        } else {
            fragment.setTorch("on");
            button.setImageTintList(ColorStateList.valueOf(Color.WHITE));
        }
        Long delay = fragment.getViewModel().delay.getValue();
        // With no delay value yet, the fallback is 500 ms. The run always reposts itself, so the
        // flashing ends only when something removes this runnable from fragment.handler.
        fragment.handler.postDelayed(this, delay != null ? delay : 500L);
    }
}
