/*
 * Checks navigation from the home screen. Each of its three buttons opens its own fragment with
 * its title in the action bar, and Back returns home. The settings menu item opens
 * SettingsFragment, and both Up and Back lead home from there. The helpers find screens through
 * AppRule.currentScreen and idle the looper after each step, so the fragment transaction has
 * finished before anything is asserted.
 */
package welvitec.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @After
    public void finish() {
        AppRule.closeAll();
    }

    /**
     * button is an index into home's buttons: 0 is flashlight, 1 is screen light and 2 is SOS, in
     * the same order as the screens and titles arrays in the test.
     */
    private static Fragment open(MainActivity activity, int button) {
        HomeFragment home = (HomeFragment) AppRule.currentScreen(activity);
        View[] buttons = {home.binding.flashlightButton, home.binding.screenLightButton, home.binding.sosButton};
        AppRule.click(buttons[button]);
        return AppRule.currentScreen(activity);
    }

    private static void pressBack(MainActivity activity) {
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppRule.idle();
    }

    @Test
    public void homeButtonsOpenTheirScreensAndBackReturnsHome() {
        // Added before launch so the flashlight and SOS screens find a camera with a flash.
        AppRule.addFlashCamera();
        MainActivity activity = AppRule.launch().get();
        Class<?>[] screens = {FlashlightFragment.class, ScreenLightFragment.class, SosLightFragment.class};
        String[] titles = {"Flashlight", "Screen light", "SOS"};
        for (int i = 0; i < 3; i++) {
            Fragment screen = open(activity, i);
            assertEquals(screens[i], screen.getClass());
            assertEquals(titles[i], activity.getSupportActionBar().getTitle().toString());
            pressBack(activity);
            assertEquals(HomeFragment.class, AppRule.currentScreen(activity).getClass());
        }
    }

    @Test
    public void menuOpensSettingsAndUpOrBackReturnHome() {
        MainActivity activity = AppRule.launch().get();
        // clickMenuItem reports whether the activity handled the item, so this also checks the
        // menu carries settings_item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.settings_item));
        AppRule.idle();
        assertEquals(SettingsFragment.class, AppRule.currentScreen(activity).getClass());
        assertEquals("Settings", activity.getSupportActionBar().getTitle().toString());

        // A true result means the activity handled Up rather than passing it on.
        assertTrue(activity.onSupportNavigateUp());
        AppRule.idle();
        assertEquals(HomeFragment.class, AppRule.currentScreen(activity).getClass());

        // The second visit checks that the system Back path also returns home, separately from Up.
        shadowOf(activity).clickMenuItem(R.id.settings_item);
        AppRule.idle();
        pressBack(activity);
        assertEquals(HomeFragment.class, AppRule.currentScreen(activity).getClass());
    }
}
