/*
 * Static one-line wrappers around platform window-insets calls. The WindowInsetsAnimation,
 * WindowInsets.Builder.setInsets and WindowInsetsController types they use exist only on Android
 * 11 and later.
 */
package app.colorpicker;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class InsetsCompatHelper {
    public static WindowInsetsAnimation.Bounds createBounds(Insets start, Insets end) {
        // start is taken as the lower bound and end as the upper bound of the animation.
        return new WindowInsetsAnimation.Bounds(start, end);
    }

    public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static void doNothing() {
    }

    public static void setInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }

    public static void setSystemBarsBehavior(WindowInsetsController c) {
        // System bars hidden by the app come back briefly on a swipe and then hide again.
        c.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

}
