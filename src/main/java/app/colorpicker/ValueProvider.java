/*
 * Kotlin function object that supplies a view-model store, creation extras or factory for the
 * color picker. Each value comes from the host activity, so the dialog shares activity-scoped view
 * models.
 */
package app.colorpicker;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ValueProvider extends Lambda implements Function0 {
    public final int kind;
    public final ColorPickerDialog dialog;

    public ValueProvider(ColorPickerDialog colorPickerDialog, int kind) {
        super(0);
        this.kind = kind;
        this.dialog = colorPickerDialog;
    }

    @Override
    public final Object invoke() {
        // Kind 0 gives the store, kind 1 the creation extras, and any other kind the factory;
        // requireActivity throws if the dialog is detached.
        switch (kind) {
            case 0:
                return dialog.requireActivity().getViewModelStore();
            case 1:
                return dialog.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return dialog.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
