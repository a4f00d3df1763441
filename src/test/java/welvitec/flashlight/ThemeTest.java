/*
 * Checks the night_mode list preference. The view model's themeMode, AppCompat's default night
 * mode, and the toolbar, status bar and navigation bar colours all follow the stored value. The
 * first test changes the value inside SettingsFragment: light and orange apply in place, while
 * dark recreates the activity, so controller.get() then returns the new instance. The second test
 * checks that a value stored before MyApplication.onCreate runs sets the night mode at start.
 */
package welvitec.flashlight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.slider.Slider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import theme.ThemeMode;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

    @After
    public void finish() {
        AppRule.closeAll();
    }

    private static int toolbarColor(MainActivity activity) {
        // The cast throws unless the toolbar background is a ColorDrawable.
        return ((ColorDrawable) activity.binding.toolbar.getBackground()).getColor();
    }

    @Test
    public void settingsListAppliesTheChoiceAtOnce() {
        ActivityController<MainActivity> controller = AppRule.launch();
        MainActivity activity = controller.get();
        // The orange theme puts this accent colour on the toolbar, the status bar and the
        // navigation bar.
        int accent = activity.getColor(R.color.accent);
        // Nothing stored: the orange theme.
        assertEquals(ThemeMode.ORANGE, activity.getViewModel().themeMode.getValue());
        assertEquals(accent, toolbarColor(activity));
        assertEquals(accent, activity.getWindow().getStatusBarColor());
        assertEquals(accent, activity.getWindow().getNavigationBarColor());

        shadowOf(activity).clickMenuItem(R.id.settings_item);
        AppRule.idle();
        SettingsFragment settings = (SettingsFragment) AppRule.currentScreen(activity);
        ListPreference nightMode = settings.findPreference("night_mode");
        // This sets the value directly in place of a tap, and the asserts below expect it to take
        // effect at once.
        nightMode.setValue("light");
        AppRule.idle();

        // Light mode paints the three bars with the theme's colorBackground, resolved here with 0
        // as the fallback.
        int background = MaterialColors.getColor(activity, android.R.attr.colorBackground, 0);
        assertEquals(ThemeMode.NO, activity.getViewModel().themeMode.getValue());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals(background, toolbarColor(activity));
        assertEquals(background, activity.getWindow().getStatusBarColor());
        assertEquals(background, activity.getWindow().getNavigationBarColor());
        assertEquals("1.0", settings.findPreference("version").getSummary().toString());

        // Back to orange: the accent returns, and home's icons and the screen-light slider take
        // the orange theme's colours.
        nightMode.setValue("orange");
        AppRule.idle();
        assertEquals(accent, toolbarColor(activity));
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppRule.idle();
        HomeFragment home = (HomeFragment) AppRule.currentScreen(activity);
        assertEquals(activity.getColor(R.color.blackIcon),
                ((ImageButton) home.binding.flashlightButton).getImageTintList().getDefaultColor());
        AppRule.click(home.binding.screenLightButton);
        ScreenLightFragment screenLight = (ScreenLightFragment) AppRule.currentScreen(activity);
        assertEquals(accent, ((Slider) screenLight.binding.slider).getThumbTintList().getDefaultColor());
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppRule.idle();

        shadowOf(activity).clickMenuItem(R.id.settings_item);
        AppRule.idle();
        settings = (SettingsFragment) AppRule.currentScreen(activity);
        ((ListPreference) settings.findPreference("night_mode")).setValue("dark");
        AppRule.idle();
        // Dark changes the night mode, so the activity is made again in it.
        MainActivity dark = controller.get();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(ThemeMode.YES, dark.getViewModel().themeMode.getValue());
        // Dark bars use the recreated activity's own colorBackground, not the light value read
        // earlier.
        assertEquals(MaterialColors.getColor(dark, android.R.attr.colorBackground, 0), toolbarColor(dark));
    }

    @Test
    public void storedChoiceHoldsWhenTheAppStartsAgain() {
        // With nothing stored, MyApplication starts in night mode YES and the ThemeSetting holds ORANGE.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        preferences.edit().putString("night_mode", "light").commit();
        // Running onCreate again reads the stored light value, as a fresh start would.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        // An activity launched afterwards takes the same value, so themeMode is NO.
        MainActivity activity = AppRule.launch().get();
        assertEquals(ThemeMode.NO, activity.getViewModel().themeMode.getValue());
    }
}
