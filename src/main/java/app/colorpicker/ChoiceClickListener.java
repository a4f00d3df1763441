/*
 * Click listener for one preset swatch in the color picker. It resolves the color resource stored
 * at its index into a color value, stores that as the dialog's selected color, and asks the dialog
 * to redraw the selection.
 */
package app.colorpicker;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

public final class ChoiceClickListener implements View.OnClickListener {
    public final ColorPickerDialog fragment;
    public final int index;

    public ChoiceClickListener(ColorPickerDialog fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        ColorPickerDialog fragment = this.fragment;
        Context context = fragment.requireContext();
        // presetColors holds color resource ids, not colors, so the entry is resolved through
        // ContextCompat against the dialog's context; requireContext throws if the dialog is
        // detached.
        Number number = (Number) fragment.presetColors.get(this.index);
        int colorRes = number.intValue();
        fragment.selectedColor = ContextCompat.getColor(context, colorRes);
        fragment.updateSelection();
    }
}
