package c0;

import android.widget.GridLayout;

/** Stand-in name for android.widget.GridLayout.LayoutParams: a is the row spec, b the column spec. */
public final class c_2 extends GridLayout.LayoutParams {
    public c_2(int width, int height) {
        super(new GridLayout.LayoutParams());
        this.width = width;
        this.height = height;
    }

    public GridLayout.Spec getA() {
        return rowSpec;
    }

    public void setA(GridLayout.Spec spec) {
        rowSpec = spec;
    }

    public GridLayout.Spec getB() {
        return columnSpec;
    }

    public void setB(GridLayout.Spec spec) {
        columnSpec = spec;
    }
}
