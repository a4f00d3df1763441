package c0;

import android.widget.GridLayout;

/** Stand-in name for android.widget.GridLayout.UNDEFINED's spec. */
public final class d_2 {
    public static final GridLayout.Spec c = GridLayout.spec(GridLayout.UNDEFINED);

    private d_2() {
    }
}
