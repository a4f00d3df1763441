package I1;

import android.content.Context;

import com.google.android.material.color.MaterialColors;

/**
 * Stand-in name for androidx.core's WindowInsetsControllerCompat as the app's files hold it, with
 * Material's colour-attribute lookups (MaterialColors.getColor) as statics.
 */
public abstract class WindowInsetsHelper {
    public abstract void show(int types);

    public abstract void hideSystemBars();

    public abstract void setSystemBarsBehavior(int behavior);

    /** The theme's colour for this attribute, or the fallback when the theme has none. */
    public static int resolveColorAttr(Context context, int attr, int fallback) {
        return MaterialColors.getColor(context, attr, fallback);
    }

    /** The theme's colour for this attribute; throws, naming the class, when the theme has none. */
    public static int resolveClassColorAttr(int attr, Context context, String className) {
        return MaterialColors.getColor(context, attr, className);
    }
}
