package app.colorpicker;

import android.content.DialogInterface;

public final class DialogChoiceListener implements DialogInterface.OnClickListener {
    public final ColorPickerDialog fragment;

    public DialogChoiceListener(ColorPickerDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {

        // Every button reaches here, since which is never checked, and the current selection is
        // pushed to color.
        ColorPickerDialog fragment = this.fragment;
        fragment.getViewModel().color.setValue(fragment.selectedColor);
    }


}
