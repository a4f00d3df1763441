/*
 * Drives the SOS signal from the fragment's handler as a two-phase loop. The pattern, its position
 * and the button are all read from the fragment on every run, so a changed speedIndex takes effect
 * at the next phase.
 */
package runnables;

import android.widget.Button;

import androidx.core.content.ContextCompat;

import java.util.List;

import welvitec.flashlight.R;
import welvitec.flashlight.SosLightFragment;

/**
 * The SOS pattern (kind 4): each signal of speedPatterns[speedIndex] lights the torch for its time
 * (the button text in the accent colour), then leaves it dark for the same time; speedCounter walks
 * the nine signals and wraps, so the pattern repeats.
 */
public final class IndexedRunnable implements Runnable {
    public final SosLightFragment fragment;
    public final int kind;
    /** Whether this signal's lit half has run and its dark half is next. */
    public boolean lit;

    public IndexedRunnable(SosLightFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        List pattern = (List) fragment.speedPatterns.get(fragment.speedIndex);
        // time is read before speedCounter moves, so a signal's dark half lasts exactly as long as
        // its lit half.
        long time = (Long) pattern.get(fragment.speedCounter);
        Button button = (Button) fragment.binding.btnRotate;
        if (!lit) {
            fragment.setTorch("on");
            button.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.accent));
        } else {
            fragment.setTorch("off");
            button.setTextColor(fragment.defaultTextColor);
            // Example with nine entries: a counter of 8 becomes (8 + 1) % 9 = 0, back to the first
            // signal.
            fragment.speedCounter = (fragment.speedCounter + 1) % pattern.size();
        }
        lit = !lit;
        fragment.handler.postDelayed(this, time);
    }
}
