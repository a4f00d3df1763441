/*
 * One click listener shared by several screens, where mode decides how target is cast and what a
 * click does. Mode 0 dismisses a dialog. Modes 2 to 4 drive text-field end icons: clear the text,
 * toggle the icon, or show and hide a password. Mode 5 steps the flashlight button through a cycle
 * of torch states. Any mode above 5 starts or stops the SOS pattern. The flashlight and SOS
 * branches share the same rule: nothing happens unless the view model reports a flash is
 * available.
 */
package app.colorpicker;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.slider.Slider;

import androidx.appcompat.content.res.AppCompatResources;

import welvitec.flashlight.FlashlightFragment;
import welvitec.flashlight.R;
import welvitec.flashlight.SosLightFragment;

import bindings.FragmentBinding;

import runnable.FlashingRunnable;

import kotlin.jvm.internal.Intrinsics;

import ui.ClearTextDelegate;
import ui.EndIconToggle;
import ui.PasswordToggleDelegate;

import views.SosBinding;

// Handles clicks for several targets; the mode selects which target and action apply
public final class ClickActionHandler implements View.OnClickListener {
    /**
     * Fixed at construction; target must be of the type that this mode's branch casts to.
     */
    public final int mode;
    public final Object target;

    public ClickActionHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                DialogInterface dialog = (DialogInterface) target;
                dialog.dismiss();
                return;
            }
            case 1: {
                com.google.android.material.datepicker.l_2 picker = (com.google.android.material.datepicker.l_2) target;
                picker.W();
                throw null;
            }
            case 2: {
                ClearTextDelegate delegate = (ClearTextDelegate) target;
                EditText editText = delegate.editText;
                // With no attached EditText the click is ignored and the end icon is not refreshed
                // either.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    delegate.refreshEndIcon();
                    return;
                }
                return;
            }
            case 3:
                ((EndIconToggle) target).toggle();
                return;
            case 4: {
                PasswordToggleDelegate delegate = (PasswordToggleDelegate) target;
                TextView textView = delegate.passwordField;
                if (textView != null) {
                    // The cursor position is saved before the transformation method changes, so it
                    // can be put back afterwards. getSelectionEnd gives -1 when there is no
                    // selection, and the check below then skips restoring it.
                    int selEnd = textView.getSelectionEnd();
                    TextView textView2 = delegate.passwordField;
                    // A field that currently masks its text is unmasked; any other field,
                    // including one with no transformation, becomes masked.
                    if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        delegate.passwordField.setTransformationMethod(null);
                    } else {
                        delegate.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selEnd >= 0) {
                        delegate.passwordField.setSelection(selEnd);
                    }
                    delegate.refreshEndIcon();
                    return;
                }
                return;
            }
            case 5: {
                FlashlightFragment fragment = (FlashlightFragment) target;
                // checkNotNull throws if the LiveData has no value yet, and a false value makes
                // the click do nothing.
                Object value = fragment.getViewModel().flashAvailable.getValue();
                Intrinsics.checkNotNull(value);
                if (((Boolean) value).booleanValue()) {
                    // Each click advances a three-state cycle: off, then steady torch, then
                    // blinking, then off. For example, if torchOn is true and flashing is false,
                    // the click starts blinking. If both are false, the click turns the torch on.
                    // Any state with flashing true falls to the last branch and stops everything.
                    if (fragment.torchOn && !fragment.flashing) {
                        fragment.flashing = true;
                        Handler handler = fragment.handler;
                        // A null handler or runnable means the lateinit field was never set; the
                        // Kotlin helper throws UninitializedPropertyAccessException.
                        if (handler == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("handler");
                            throw null;
                        }
                        FlashingRunnable flashingRunnable = fragment.flashingRunnable;
                        if (flashingRunnable == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("flashingRunnable");
                            throw null;
                        }
                        // The runnable is posted to the handler's looper rather than run here. The
                        // slider shown next stays visible only while blinking.
                        handler.post(flashingRunnable);
                        FragmentBinding dataBinding = fragment.binding;
                        Intrinsics.checkNotNull(dataBinding);
                        ((Slider) dataBinding.slider).setVisibility(View.VISIBLE);
                        return;
                    } else if (!fragment.torchOn && !fragment.flashing) {
                        fragment.setTorch("on");
                        FragmentBinding dataBinding2 = fragment.binding;
                        Intrinsics.checkNotNull(dataBinding2);
                        ((ImageButton) dataBinding2.button).setBackgroundTintList(fragment.imageTintList);
                        FragmentBinding dataBinding3 = fragment.binding;
                        Intrinsics.checkNotNull(dataBinding3);
                        ColorStateList colorStateListValueOf2 = ColorStateList.valueOf(Color.WHITE);
                        ((ImageButton) dataBinding3.button).setImageTintList(colorStateListValueOf2);
                        return;
                    } else {
                        // The order matters here. The pending blink callbacks are removed before
                        // the torch is switched off, so a queued blink cannot turn it back on. The
                        // tints are then reset, and flashing is cleared last.
                        Handler handler = fragment.handler;
                        if (handler == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("handler");
                            throw null;
                        }
                        FlashingRunnable flashingRunnable = fragment.flashingRunnable;
                        if (flashingRunnable == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("flashingRunnable");
                            throw null;
                        }
                        handler.removeCallbacks(flashingRunnable);
                        FragmentBinding dataBinding4 = fragment.binding;
                        Intrinsics.checkNotNull(dataBinding4);
                        ((Slider) dataBinding4.slider).setVisibility(View.GONE);
                        fragment.setTorch("off");
                        // Falls back to black when the theme does not define colorOnPrimary.
                        int tintColor = MaterialColors.getColor(fragment.requireContext(), com.google.android.material.R.attr.colorOnPrimary, Color.BLACK);
                        FragmentBinding dataBinding5 = fragment.binding;
                        Intrinsics.checkNotNull(dataBinding5);
                        ColorStateList colorStateListValueOf3 = ColorStateList.valueOf(tintColor);
                        ((ImageButton) dataBinding5.button).setImageTintList(colorStateListValueOf3);
                        FragmentBinding dataBinding6 = fragment.binding;
                        Intrinsics.checkNotNull(dataBinding6);
                        ColorStateList colorStateListValueOf4 = AppCompatResources.getColorStateList(fragment.requireContext(), R.color.button_background);
                        ((ImageButton) dataBinding6.button).setBackgroundTintList(colorStateListValueOf4);
                        fragment.flashing = false;
                        return;
                    }
                }
                return;
            }
            default: {
                // Reached by every mode other than 0 to 5, so target must be an SOS screen.
                SosLightFragment fragment = (SosLightFragment) target;
                Object value = fragment.getViewModel().flashAvailable.getValue();
                Intrinsics.checkNotNull(value);
                if (((Boolean) value).booleanValue()) {
                    if (!fragment.sosRunning) {
                        // The flag is raised before posting, so a second click while the runnable
                        // is queued takes the stop path.
                        fragment.sosRunning = true;
                        Handler handler = fragment.handler;
                        if (handler == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("handler");
                            throw null;
                        }
                        handler.post(fragment.sosRunnable);
                        SosBinding sosBinding = fragment.binding;
                        Intrinsics.checkNotNull(sosBinding);
                        ((Slider) sosBinding.slider).setVisibility(View.VISIBLE);
                        return;
                    }
                    Handler handler = fragment.handler;
                    if (handler == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("handler");
                        throw null;
                    }
                    // Stopping removes queued SOS steps, turns the torch off, restores the rotate
                    // button's text color and hides the slider.
                    handler.removeCallbacks(fragment.sosRunnable);
                    fragment.setTorch("off");
                    SosBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    ((MaterialButton) binding.btnRotate).setTextColor(fragment.defaultTextColor);
                    fragment.sosRunning = false;
                    SosBinding sosBinding2 = fragment.binding;
                    Intrinsics.checkNotNull(sosBinding2);
                    ((Slider) sosBinding2.slider).setVisibility(View.GONE);
                    return;
                }
                return;
            }
        }
    }
}
