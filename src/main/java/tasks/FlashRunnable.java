/*
 * Toggles the screen light from the fragment's handler. lastColor, a shared Ref.IntRef, remembers
 * what the screen now shows, and the delay is read from the view model on each run.
 */
package tasks;

import android.graphics.Color;

import kotlin.jvm.internal.Ref;
import welvitec.flashlight.ScreenLightFragment;

/**
 * Posted while the screen light flashes: each run shows the other of the chosen colour and black,
 * remembering the last in lastColor, and posts itself again after the view model's delay.
 */
public final class FlashRunnable implements Runnable {
    public final Ref.IntRef lastColor;
    public final ScreenLightFragment fragment;
    public final int kind;
    public final boolean flag;

    public FlashRunnable(Ref.IntRef lastColor, ScreenLightFragment fragment, int kind, boolean flag) {
        this.lastColor = lastColor;
        this.fragment = fragment;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        // Only black counts as dark, so any other remembered colour makes the next phase black.
        if (lastColor.element == Color.BLACK) {
            fragment.applyScreenColor("on", fragment.screenColor);
            lastColor.element = fragment.screenColor;
        } else {
            fragment.applyScreenColor("off", fragment.screenColor);
            lastColor.element = Color.BLACK;
        }
        Long delay = fragment.getViewModel().delay.getValue();
        // With no stored delay the wait is 500 ms. The run always reposts itself, so only removing
        // it from fragment.handler stops it.
        fragment.handler.postDelayed(this, delay != null ? delay : 500L);
    }
}
