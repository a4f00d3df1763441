package c0;

import android.widget.GridLayout;

/** Stand-in name for android.widget.GridLayout.spec(int). */
public final class e {
    private e() {
    }

    public static GridLayout.Spec a(int start) {
        return GridLayout.spec(start);
    }
}
