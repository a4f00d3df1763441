/*
 * Holds the colour picker dialog's panel and grid views with an int kind, all final and set once.
 */
package databinding;

import android.view.View;

/** View binding of dialog_color_picker. */
public final class ColorPickerBinding {
    public final View panel;
    public final int kind;
    public final View grid;

    public ColorPickerBinding(View panel, int kind, View grid) {
        this.panel = panel;
        this.kind = kind;
        this.grid = grid;
    }
}
