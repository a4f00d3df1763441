/*
 * Tests the screen-light screen. Its colour button opens a ColorPickerDialog with a 4 by 4 grid of
 * presets: OK applies the chosen colour to the background and sets the buttons' contrast, while
 * Cancel keeps the old colour. The flash button alternates that colour with black at the view
 * model's delay and hides the system and action bars. openScreen launches a fresh activity and
 * stores it in the activity field, which color and barsShown read. Each grid cell is a view group:
 * child 0 takes the tap, and children 1 and 2 are the check mark's back and front layers.
 */
package welvitec.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.colorpicker.ColorPickerDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreenLightTest {

    @After
    public void finish() {
        AppRule.closeAll();
    }
    /**
     * Set by openScreen, so color and barsShown must not run before it.
     */
    private MainActivity activity;

    private ScreenLightFragment openScreen() {
        AppRule.addFlashCamera();
        activity = AppRule.launch().get();
        AppRule.click(((HomeFragment) AppRule.currentScreen(activity)).binding.screenLightButton);
        return (ScreenLightFragment) AppRule.currentScreen(activity);
    }

    private static ColorPickerDialog openPicker(ScreenLightFragment screen) {
        AppRule.click(screen.binding.btnScreenOn);
        // The picker is looked up by its tag in the screen's child fragment manager. The result is
        // null if the click added no fragment.
        return (ColorPickerDialog) screen.getChildFragmentManager().findFragmentByTag("color_picker");
    }

    private static ViewGroup cell(ColorPickerDialog picker, int index) {
        // The grid's child at index is one preset cell. Cells run row by row, four per row.
        return (ViewGroup) ((ViewGroup) picker.binding.grid).getChildAt(index);
    }

    /** Taps preset index (-1: none) and closes the picker with which. */
    private static void choose(ColorPickerDialog picker, int index, int which) {
        if (index >= 0) {
            // A tap on child 0 moves the check to this preset without closing the picker.
            cell(picker, index).getChildAt(0).performClick();
        }
        ((AlertDialog) picker.getDialog()).getButton(which).performClick();
        AppRule.idle();
    }

    /** The one preset whose two check layers show. */
    private static int checked(ColorPickerDialog picker) {
        int found = -1;
        // Fails if a cell's two layers disagree or if more than one cell is checked. Returns -1
        // when none is checked.
        for (int i = 0; i < 16; i++) {
            boolean back = cell(picker, i).getChildAt(1).getVisibility() == View.VISIBLE;
            assertEquals(back, cell(picker, i).getChildAt(2).getVisibility() == View.VISIBLE);
            if (back) {
                assertEquals(-1, found);
                found = i;
            }
        }
        return found;
    }

    private int color(int res) {
        return ContextCompat.getColor(activity, res);
    }

    private static int background(ScreenLightFragment screen) {
        // The cast holds only while the root background is a ColorDrawable.
        return ((ColorDrawable) screen.binding.root.getBackground()).getColor();
    }

    private boolean barsShown() {
        // True only when both the status bars and the navigation bars are visible in the current
        // insets.
        return activity.getWindow().getDecorView().getRootWindowInsets().isVisible(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
    }

    private static void assertContrast(ScreenLightFragment screen, int expected) {
        // The colour and flash buttons share one contrast colour for both text and stroke.
        for (View button : new View[] {screen.binding.btnScreenOn, screen.binding.btnScreenFlash}) {
            assertEquals(expected, ((MaterialButton) button).getCurrentTextColor());
            assertEquals(expected, ((MaterialButton) button).getStrokeColor().getDefaultColor());
        }
    }

    @Test
    public void colourButtonPicksThePresetThatFillsTheScreen() {
        ScreenLightFragment screen = openScreen();
        ColorPickerDialog picker = openPicker(screen);

        // Cells are equal squares: cell i sits at column i % 4 and row i / 4. For example, cell 6
        // has left 2 * size and top 1 * size.
        int size = cell(picker, 0).getWidth();
        for (int i = 0; i < 16; i++) {
            assertEquals((i % 4) * size, cell(picker, i).getLeft());
            assertEquals((i / 4) * size, cell(picker, i).getTop());
        }
        // Before any choice, cell 6 (white, as the next test notes) is the one checked.
        assertEquals(6, checked(picker));
        cell(picker, 15).getChildAt(0).performClick();
        assertEquals(15, checked(picker));
        // Passing -1 taps nothing, so OK applies the cell tapped above. Resource numbers run one
        // above the index, so cell 15 gives color_picker_16.
        choose(picker, -1, DialogInterface.BUTTON_POSITIVE);

        assertFalse(picker.isAdded());
        assertEquals(color(R.color.color_picker_16), background(screen));
        // This dark preset gets white button text and stroke, and the action bar stays up outside
        // flashing.
        assertContrast(screen, color(R.color.white));
        assertTrue(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void okAppliesCancelKeepsAndChecksFollowTheChosenColour() {
        ScreenLightFragment screen = openScreen();
        ColorPickerDialog picker = openPicker(screen);
        // White is light: its check mark is drawn dark.
        ImageView front = (ImageView) cell(picker, 6).getChildAt(2);
        assertEquals(new PorterDuffColorFilter(color(R.color.button_background), PorterDuff.Mode.SRC_ATOP), front.getColorFilter());
        // Cell 10 maps to color_picker_11 by the same one-above rule.
        choose(picker, 10, DialogInterface.BUTTON_POSITIVE);
        int yellow = color(R.color.color_picker_11);
        assertEquals(yellow, background(screen));
        // Yellow is light, so the buttons turn black.
        assertContrast(screen, color(R.color.black));

        // Cancel after tapping cell 15 leaves yellow and its black contrast in place.
        choose(openPicker(screen), 15, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(yellow, background(screen));
        assertContrast(screen, color(R.color.black));

        picker = openPicker(screen);
        // On reopening, the check follows the applied colour, cell 10, not the cancelled tap on
        // 15.
        assertEquals(10, checked(picker));
        cell(picker, 15).getChildAt(0).performClick();
        // Black is dark: its check mark is drawn light.
        front = (ImageView) cell(picker, 15).getChildAt(2);
        assertEquals(new PorterDuffColorFilter(color(R.color.button_border), PorterDuff.Mode.SRC_ATOP), front.getColorFilter());
    }

    @Test
    public void flashButtonBlinksTheColourAndOffButtonStops() {
        ScreenLightFragment screen = openScreen();
        choose(openPicker(screen), 0, DialogInterface.BUTTON_POSITIVE);
        int red = color(R.color.color_picker_1);

        // Flash hides both kinds of bars, shows the slider at 500 and the off button, and starts
        // on black.
        AppRule.click(screen.binding.btnScreenFlash);
        assertFalse(activity.getSupportActionBar().isShowing());
        assertFalse(barsShown());
        assertEquals(View.VISIBLE, screen.binding.slider.getVisibility());
        assertEquals(View.VISIBLE, screen.binding.btnScreenOff.getVisibility());
        assertEquals(500f, ((Slider) screen.binding.slider).getValue(), 0f);
        assertEquals(0xFF000000, background(screen));
        // One delay of 500 ms brings the colour, and another brings black back.
        AppRule.advance(500);
        assertEquals(red, background(screen));
        assertEquals(1f, screen.binding.slider.getAlpha(), 0f); // dimmed only while black
        AppRule.advance(500);
        assertEquals(0xFF000000, background(screen));
        // A new delay (as the slider sets it) takes effect at once.
        screen.getViewModel().delay.setValue(1000L);
        // With delay 1000, the black phase that began at the last switch lasts 1000 ms: it is
        // still black at 900 and red at 1000.
        AppRule.advance(900);
        assertEquals(0xFF000000, background(screen));
        AppRule.advance(100);
        assertEquals(red, background(screen));
        AppRule.advance(900);
        assertEquals(red, background(screen));
        AppRule.advance(100);
        assertEquals(0xFF000000, background(screen));

        // Off brings back the bars and the chosen colour, resets the alphas to 1, hides the slider
        // and off button, and then nothing blinks for 3000 ms.
        AppRule.click(screen.binding.btnScreenOff);
        assertTrue(activity.getSupportActionBar().isShowing());
        assertTrue(barsShown());
        assertEquals(red, background(screen));
        assertEquals(1f, screen.binding.btnScreenOn.getAlpha(), 0f);
        assertEquals(1f, screen.binding.btnScreenFlash.getAlpha(), 0f);
        assertEquals(1f, screen.binding.slider.getAlpha(), 0f);
        assertEquals(View.GONE, screen.binding.slider.getVisibility());
        assertEquals(View.GONE, screen.binding.btnScreenOff.getVisibility());
        AppRule.advance(3000);
        assertEquals(red, background(screen));
    }

    @Test
    public void closingThePickerWhileFlashingHidesBarsAndLeavingShowsThem() {
        ScreenLightFragment screen = openScreen();
        // Flash starts first, so the picker opens over a flashing screen whose bars are hidden.
        AppRule.click(screen.binding.btnScreenFlash);
        ColorPickerDialog picker = openPicker(screen);
        // Bring the bars back while the picker is open: closing it must hide them again.
        activity.getWindow().getInsetsController().show(WindowInsets.Type.systemBars());
        activity.getSupportActionBar().show();
        AppRule.idle();
        assertTrue(barsShown());
        // Cancel with no tap should bring back the hidden-bars state of flashing.
        choose(picker, -1, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(barsShown());
        assertFalse(activity.getSupportActionBar().isShowing());

        // Leaving while flashing should show both kinds of bars again on the home screen.
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppRule.idle();
        assertTrue(AppRule.currentScreen(activity) instanceof HomeFragment);
        assertTrue(barsShown());
        assertTrue(activity.getSupportActionBar().isShowing());
        // A flash step still posted would paint a destroyed view and throw.
        AppRule.advance(3000);
    }
}
