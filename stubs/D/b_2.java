package D;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Stand-in name for androidx.core's ContextCompat.getColor. */
public final class b_2 {
    private b_2() {
    }

    public static int a(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
