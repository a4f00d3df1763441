/*
 * Checks the two counters MainActivity keeps in the preference_file_key file, one step per home
 * view. launch_count brings up the rating dialog on every seventh view, and ad_launch_count
 * governs what MyApplication.interstitialAd holds. setUp registers a flash camera, clears
 * interstitialAd, sets MyApplication.initialized and stores a night_mode, so each launch gives
 * exactly one home view. returnHome then adds one more view at a time by opening the flashlight
 * screen and pressing Back.
 */
package welvitec.flashlight;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.google.android.gms.internal.ads.ma;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.flashlight.callbacks.AdStateResetCallback;

@RunWith(RobolectricTestRunner.class)
public class HomeCountersTest {
    /**
     * The private file where launch_count, ad_launch_count and is_rated live.
     */
    private SharedPreferences counters;

    @After
    public void finish() {
        AppRule.closeAll();
    }

    @Before
    public void setUp() {
        AppRule.addFlashCamera();
        // Cleared so an object left by another test is not taken as loaded here.
        MyApplication.interstitialAd = null;
        MyApplication.initialized = true; // no consent form over the home screen
        Context app = RuntimeEnvironment.getApplication();
        // A stored theme: with none, the first start recreates MainActivity (a second home view).
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("night_mode", "dark").commit();
        counters = app.getSharedPreferences(app.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
    }

    /** Opens the flashlight screen and comes back: one more home view. */
    private static void returnHome(MainActivity activity) {
        AppRule.click(((HomeFragment) AppRule.currentScreen(activity)).binding.flashlightButton);
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppRule.idle();
    }

    private static AlertDialog ratingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when the latest dialog is not an AlertDialog or is already dismissed, so a
        // dialog closed earlier does not count as shown.
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    @Test
    public void seventhHomeViewAsksForRatingAndRateOpensStoreOnce() {
        // The launch raises 6 to 7, and 7 % 7 == 0, so this first home view should ask for a
        // rating.
        counters.edit().putLong("launch_count", 6).commit();
        MainActivity activity = AppRule.launch().get();

        AlertDialog dialog = ratingDialog();
        assertNotNull(dialog);
        // Clicking add_later_button is expected to set is_rated, start a view intent for the store
        // package and close the dialog.
        AppRule.click(dialog.findViewById(R.id.add_later_button));
        assertTrue(counters.getBoolean("is_rated", false));
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.android.vending", store.getPackage());
        assertFalse(dialog.isShowing());

        // The coming home view makes 14, again a multiple of seven, yet is_rated should keep the
        // dialog away.
        counters.edit().putLong("launch_count", 13).commit();
        returnHome(activity);
        assertNull(ratingDialog());
    }

    @Test
    public void interstitialLoadsOnThirdCountAndShowsOnALaterHomeView() {
        // The launch raises 2 to 3, the count at which interstitialAd should get a new object in
        // place of earlier.
        counters.edit().putLong("ad_launch_count", 2).commit();
        ma earlier = new ma("earlier");
        MyApplication.interstitialAd = earlier;
        MainActivity activity = AppRule.launch().get();

        assertNull(ShadowDialog.getLatestDialog()); // not on the first home view of a run
        ma loaded = (ma) MyApplication.interstitialAd;
        // A different object means a load ran at count 3 instead of keeping the stored one.
        assertNotSame(earlier, loaded);

        // This home view makes the count 4. The loaded object should be shown, and that count
        // empties the field.
        returnHome(activity);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertTrue(loaded.c.contentCallback.callback instanceof AdStateResetCallback);
        assertNull(MyApplication.interstitialAd); // count 4 clears it
        // The field is set again so that the null check after dismiss proves the reset callback
        // clears it, not the earlier clearing at count 4.
        MyApplication.interstitialAd = loaded;
        ad.dismiss(); // as its Close button does
        AppRule.idle();
        assertNull(MyApplication.interstitialAd);
    }

    @Test
    public void countersCadence() {
        MainActivity activity = AppRule.launch().get();
        // Counters start absent, so home view n should leave both at n. An object should be held
        // at n = 3, 6, 9 and 12, and the rating dialog should show at n = 7 and 14.
        for (int n = 1; n <= 14; n++) {
            if (n > 1) {
                returnHome(activity);
            }
            assertEquals(n, counters.getLong("launch_count", 0));
            assertEquals(n, counters.getLong("ad_launch_count", 0));
            assertEquals("kept ad at " + n, n % 3 == 0, MyApplication.interstitialAd != null);
            AlertDialog rating = ratingDialog();
            assertEquals("rating at " + n, n % 7 == 0, rating != null);
            if (rating != null) {
                // exit_button closes the dialog without setting is_rated, which is why the dialog
                // can return at n = 14.
                AppRule.click(rating.findViewById(R.id.exit_button));
                assertFalse(rating.isShowing());
            }
        }
    }
}
