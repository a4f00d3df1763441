/*
 * A click listener for a ScreenLightFragment, with kind choosing the action. Kind 0 opens a
 * ColorPickerDialog in the fragment's child fragment manager. Kind 1 toggles flashing. When the
 * light is off, it hides the action bar and system bars, starts flashingRunnable and shows the
 * slider and off button. When flashing, it reverses all of that. Any other kind always runs the
 * stop sequence, whatever the flashing flag says. The flag, handler, runnable, screenColor and
 * binding all belong to the fragment, and ScreenLightUiHandler reads and changes them too.
 */
package app.flashlight.callbacks;

import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;

import app.colorpicker.ColorPickerDialog;
import welvitec.flashlight.ScreenLightFragment;

/** Opens the color picker and toggles the screen light between fullscreen and normal state. */
public final class ScreenLightToggleListener implements View.OnClickListener {

    public final ScreenLightFragment fragment;
    public final int kind;

    public ScreenLightToggleListener(ScreenLightFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0 -> {
                // The child fragment manager ties the dialog to this fragment under the tag
                // color_picker.
                new ColorPickerDialog().show(fragment.getChildFragmentManager(), "color_picker");
            }
            case 1 -> {
                // The fragment's flashing flag decides the direction. It is set just after the
                // runnable is posted and cleared after the runnable is removed, so it mirrors
                // whether a run is scheduled.
                if (!fragment.flashing) {
                    AppCompatActivity activity = (AppCompatActivity) fragment.requireActivity();
                    ActionBar actionBar = activity.getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.hide();
                    }
                    Window window = activity.getWindow();
                    View decorView = window.getDecorView();
                    // The system bars are hidden with transient-by-swipe behaviour. The light
                    // fills the screen, and the user can still swipe the bars back for a moment.
                    WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
                    controller.hide(WindowInsetsCompat.Type.systemBars());
                    controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                    // post runs flashingRunnable on the handler's thread without delay. Later
                    // delay changes reschedule it through ScreenLightUiHandler, but only once
                    // flashing is true.
                    fragment.handler.post(fragment.flashingRunnable);
                    fragment.flashing = true;

                    ((Slider) fragment.binding.slider).setVisibility(View.VISIBLE);

                    ((ImageButton) fragment.binding.btnScreenOff).setVisibility(View.VISIBLE);
                } else {
                    AppCompatActivity activity = (AppCompatActivity) fragment.requireActivity();
                    ActionBar actionBar = activity.getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.show();
                    }
                    Window window = activity.getWindow();
                    // The content is laid out inside the system bars again, which are shown just
                    // below.
                    WindowCompat.setDecorFitsSystemWindows(window, true);
                    View decorView = window.getDecorView();
                    WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
                    controller.show(WindowInsetsCompat.Type.systemBars());
                    controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_DEFAULT);
                    // The pending flash is removed before the flag is cleared and the colors
                    // reset. This way no scheduled run alters the screen after stopping.
                    fragment.handler.removeCallbacks(fragment.flashingRunnable);
                    // The "off" mode is passed with the chosen screenColor. ScreenLightUiHandler
                    // passes "on" with the same color.
                    fragment.applyScreenColor("off", fragment.screenColor);
                    // After the flag is cleared, the controls are reset. The slider and image
                    // button are hidden, the background takes screenColor, and buttons and
                    // slider return to full opacity.
                    fragment.flashing = false;

                    ((Slider) fragment.binding.slider).setVisibility(View.GONE);

                    ((ConstraintLayout) fragment.binding.root).setBackgroundColor(fragment.screenColor);

                    ((MaterialButton) fragment.binding.btnScreenOn).setAlpha(1.0F);

                    ((MaterialButton) fragment.binding.btnScreenFlash).setAlpha(1.0F);

                    ((Slider) fragment.binding.slider).setAlpha(1.0F);

                    ((ImageButton) fragment.binding.btnScreenOff).setVisibility(View.GONE);
                }
            }
            // These are the same steps as the stop half of kind 1, but without checking flashing.
            // Calling it while already stopped still restores the bars, background color, control
            // opacity and visibility.
            default -> {
                AppCompatActivity activity = (AppCompatActivity) fragment.requireActivity();
                ActionBar actionBar = activity.getSupportActionBar();
                if (actionBar != null) {
                    actionBar.show();
                }
                Window window = activity.getWindow();
                WindowCompat.setDecorFitsSystemWindows(window, true);
                View decorView = window.getDecorView();
                WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
                controller.show(WindowInsetsCompat.Type.systemBars());
                controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_DEFAULT);
                fragment.handler.removeCallbacks(fragment.flashingRunnable);
                fragment.applyScreenColor("off", fragment.screenColor);
                fragment.flashing = false;

                ((Slider) fragment.binding.slider).setVisibility(View.GONE);

                ((ConstraintLayout) fragment.binding.root).setBackgroundColor(fragment.screenColor);

                ((MaterialButton) fragment.binding.btnScreenOn).setAlpha(1.0F);

                ((MaterialButton) fragment.binding.btnScreenFlash).setAlpha(1.0F);

                ((Slider) fragment.binding.slider).setAlpha(1.0F);

                ((ImageButton) fragment.binding.btnScreenOff).setVisibility(View.GONE);
            }
        }
    }
}
