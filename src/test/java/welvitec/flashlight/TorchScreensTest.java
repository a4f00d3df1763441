/*
 * Tests the flashlight and SOS screens against Robolectric's shadow torch on camera "0". The
 * flashlight screen lights at once and its button cycles through flashing, off and lit; the SOS
 * screen runs a pattern that its button stops and restarts. Timing is measured by stepping the
 * clock one millisecond at a time until the torch changes, because idling after clicks and touches
 * also runs animations that move the clock. The first open call sets controller and activity,
 * later calls in the same test reuse them, and every screen is expected to turn the torch off when
 * left.
 */
package welvitec.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.slider.Slider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TorchScreensTest {
    /**
     * Null until the first open. JUnit makes a new instance for each test, so every test launches
     * once.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @After
    public void finish() {
        AppRule.closeAll();
    }

    /** Starts the app and opens a screen with home's first (flashlight) or third (SOS) button. */
    @SuppressWarnings("unchecked")
    private <T> T open(boolean sos) {
        if (controller == null) {
            controller = AppRule.launch();
            activity = controller.get();
        }
        HomeFragment home = (HomeFragment) AppRule.currentScreen(activity);
        AppRule.click(sos ? home.binding.sosButton : home.binding.flashlightButton);
        return (T) AppRule.currentScreen(activity);
    }

    private void back() {
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppRule.idle();
        assertTrue(AppRule.currentScreen(activity) instanceof HomeFragment);
    }

    /** A user's tap on the slider's track where the value lies. */
    private static void touch(Slider slider, float value) {
        // Maps value onto the track as x = side padding + track width * (value − from) / (to −
        // from). A value equal to valueTo lands at padding plus the whole width.
        float x = slider.getTrackSidePadding() + slider.getTrackWidth()
                * (value - slider.getValueFrom()) / (slider.getValueTo() - slider.getValueFrom());
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down and an up at the same point make a tap, so the slider jumps to that value.
            slider.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, slider.getHeight() / 2f, 0));
        }
        AppRule.idle();
    }

    /**
     * Milliseconds until the torch switches. Idling runs the toolbar's and the slider's animations,
     * which move the clock, so the tests find a pattern's phase by watching the torch.
     */
    private static long untilSwitch() {
        boolean lit = AppRule.torchOn();
        long start = SystemClock.uptimeMillis();
        while (AppRule.torchOn() == lit) {
            // Fails once 3000 ms pass with no switch, so a stopped pattern ends the test instead
            // of looping forever.
            assertTrue("the torch stays " + lit, SystemClock.uptimeMillis() - start < 3000);
            AppRule.advance(1);
        }
        // The result counts whole one-millisecond steps, so a 500 ms phase measured from its start
        // reads exactly 500.
        return SystemClock.uptimeMillis() - start;
    }

    @Test
    public void flashlightScreenGoesLitFlashingOffAndLitAgain() {
        AppRule.addFlashCamera();
        FlashlightFragment screen = open(false);
        // The screen lights the torch on arrival and shows its hint in a snackbar.
        assertTrue(AppRule.torchOn());
        TextView hint = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.flashlight_hint), hint.getText().toString());
        assertTrue(hint.isShown());
        View bar = (View) hint.getParent().getParent();
        // The snackbar sits low: its top lies below half the content view's height.
        assertTrue(bar.getTop() > activity.findViewById(android.R.id.content).getHeight() / 2);
        AppRule.advance(3000);
        assertFalse(hint.isShown());

        Slider slider = (Slider) screen.binding.slider;
        ImageButton button = (ImageButton) screen.binding.button;
        int litBackground = button.getBackgroundTintList().getDefaultColor();
        // The first click starts flashing and shows the slider, and untilSwitch proves the torch
        // changes.
        AppRule.click(button);
        assertTrue(slider.isShown());
        untilSwitch();
        // The second click stops it: the slider is hidden, the torch is off, the button is back to
        // button_background, and the torch stays off for 2000 ms.
        AppRule.click(button);
        assertEquals(View.GONE, slider.getVisibility());
        assertFalse(AppRule.torchOn());
        assertEquals(activity.getColor(R.color.button_background), button.getBackgroundTintList().getDefaultColor());
        AppRule.advance(2000);
        assertFalse(AppRule.torchOn());
        // The third click lights it steadily again, with the lit colours read before the first
        // click.
        AppRule.click(button);
        assertTrue(AppRule.torchOn());
        assertEquals(litBackground, button.getBackgroundTintList().getDefaultColor());
        assertEquals(Color.WHITE, button.getImageTintList().getDefaultColor());

        // Leaving while lit must turn the torch off and keep it off.
        AppRule.click(button);
        back();
        AppRule.advance(2000);
        assertFalse(AppRule.torchOn());
    }

    @Test
    public void flashingFollowsTheDelayTheSliderSets() {
        AppRule.addFlashCamera();
        FlashlightFragment screen = open(false);
        // Flashing starts dark and then switches every 500 ms.
        AppRule.click(screen.binding.button);
        assertFalse(AppRule.torchOn());
        assertEquals(500, untilSwitch());
        assertEquals(500, untilSwitch());
        boolean lit = AppRule.torchOn();
        long touched = SystemClock.uptimeMillis();
        // Touching at 1000 stores the delay in the activity's view model without switching the
        // torch at that moment.
        touch((Slider) screen.binding.slider, 1000);
        assertEquals(1000L, (long) activity.getViewModel().delay.getValue());
        assertEquals(lit, AppRule.torchOn());
        untilSwitch();
        // The phase running at the touch lasts at least 1000 ms from the touch, and the next full
        // phase lasts exactly 1000.
        assertTrue(SystemClock.uptimeMillis() - touched >= 1000);
        assertEquals(1000, untilSwitch());
    }

    @Test
    public void sosScreenRunsThePatternAndItsButtonStopsAndRestartsIt() {
        AppRule.addFlashCamera();
        SosLightFragment screen = open(true);
        Button button = (Button) screen.binding.btnRotate;
        Slider slider = (Slider) screen.binding.slider;
        int accent = activity.getColor(R.color.accent);
        assertTrue(slider.isShown());
        // Reading straight after a switch keeps the button colour and torch state in step: accent
        // when lit, defaultTextColor when dark.
        untilSwitch();
        assertEquals(AppRule.torchOn() ? accent : screen.defaultTextColor, button.getCurrentTextColor());

        // Clicking stops the pattern (torch off, default text, slider hidden, no switch in 2000
        // ms), and the next click restarts it.
        AppRule.click(button);
        assertFalse(AppRule.torchOn());
        assertEquals(screen.defaultTextColor, button.getCurrentTextColor());
        assertEquals(View.GONE, slider.getVisibility());
        AppRule.advance(2000);
        assertFalse(AppRule.torchOn());
        AppRule.click(button);
        assertTrue(slider.isShown());
        untilSwitch();
        assertEquals(AppRule.torchOn() ? accent : screen.defaultTextColor, button.getCurrentTextColor());

        back();
        AppRule.advance(2000);
        assertFalse(AppRule.torchOn());
    }

    @Test
    public void sosPatternRunsAtTheChosenSpeedAndRepeats() {
        AppRule.addFlashCamera();
        SosLightFragment screen = open(true);
        // Touching at 1 should set sosSpeed to 0, the speed at which the loop expects lit phases
        // of 50 ms for short and 150 ms for long.
        touch((Slider) screen.binding.slider, 1);
        assertEquals(0, (int) activity.getViewModel().sosSpeed.getValue());
        // After the first second, the code waits out any lit phase and then the dark one, so the
        // next measure starts where a lit phase begins.
        AppRule.advance(1000);
        if (AppRule.torchOn()) {
            untilSwitch();
        }
        untilSwitch();
        StringBuilder signals = new StringBuilder();
        for (int i = 0; i < 18; i++) {
            // Each lit phase must be followed by a dark gap of the same length. 50 is recorded as
            // s, 150 as l, and anything else as ?.
            long lit = untilSwitch();
            assertEquals(lit, untilSwitch());
            signals.append(lit == 50 ? 's' : lit == 150 ? 'l' : '?');
        }
        // Eighteen signals taken from any phase must fit inside repeated groups of three short,
        // three long and three short, so the pattern repeats and any ? fails.
        assertTrue(signals.toString(), "ssslllsssssslllsssssslllsss".contains(signals));
    }

    @Test
    public void withoutACameraBothScreensSayFlashIsUnavailableAndTheirButtonsDoNothing() {
        // No camera is added, so both screens should report that the flash is unavailable.
        for (boolean sos : new boolean[] {false, true}) {
            Object screen = open(sos);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Flashlight is not available on this device.",
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            assertEquals(activity.getString(android.R.string.ok), ok.getText().toString());
            AppRule.click(ok);
            assertFalse(dialog.isShowing());

            View slider = sos ? ((SosLightFragment) screen).binding.slider : ((FlashlightFragment) screen).binding.slider;
            AppRule.click(sos ? ((SosLightFragment) screen).binding.btnRotate : ((FlashlightFragment) screen).binding.button);
            AppRule.advance(1000);
            assertEquals(View.GONE, slider.getVisibility());
            // The same dialog is still the latest, so the click opened no other dialog.
            assertSame(dialog, ShadowDialog.getLatestDialog());
            // back() also asserts that home is current before the next pass opens SOS.
            back();
        }
    }
}
