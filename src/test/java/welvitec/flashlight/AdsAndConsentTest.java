/*
 * Tests MainActivity's banner and consent flow under Robolectric on a phone-sized screen. Before
 * each test, setUp clears the static banner size and initialized flag and stores a theme.
 * Activities are launched through AppRule and closed after each test. When initialized is true a
 * launch starts no consent request, so several tests set it to isolate the banner or the listener.
 */
package welvitec.flashlight;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import ads.BannerSize;
import ads.BannerView;
import app.colorpicker.ConsentUpdateListener;
import client.AdsSettingsManager;
import consent.ConsentHelper;
import userconsent.LoadedConsentForm;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AdsAndConsentTest {
    private SharedPreferences tcf;

    @After
    public void finish() {
        AppRule.closeAll();
    }

    @Before
    public void setUp() {
        // These fields are static, so without this reset they would carry over from an earlier
        // test.
        MyApplication.bannerSize = null;
        MyApplication.initialized = false;
        tcf = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // A stored theme: with none, the first start recreates MainActivity.
        tcf.edit().putString("night_mode", "dark").commit();
    }

    private static int consentStatus() { // the stand-in's stored status
        return MyApplication.consentInformation.storage.preferences.getInt("consent_status", 0);
    }

    @Test
    public void bannerOfTheScreenSizeFollowsTheActivity() {
        MyApplication.initialized = true;
        ActivityController<MainActivity> controller = AppRule.launch();
        BannerView banner = controller.get().getAdView();

        // The banner must sit directly in the activity's container view.
        assertSame(controller.get().binding.container, banner.getParent());
        assertEquals(411, banner.getWidth()); // mdpi: 1 px a dp
        assertEquals(64, banner.getHeight());
        assertTrue(banner.adSize.isAdaptive);
        // The banner follows the activity's lifecycle: pause and resume toggle paused, and destroy
        // sets destroyed.
        controller.pause();
        assertTrue(banner.paused);
        controller.resume();
        assertFalse(banner.paused);
        controller.pause().stop().destroy();
        assertTrue(banner.destroyed);
    }

    @Test
    public void bannerSizeRule() {
        MyApplication.initialized = true;
        // Pairs with heights by index. Widths of 1000, 700, 640, 600 and 480 dp at 891 dp tall
        // give 90, 87, 81, 77 and 68. A 700 dp wide but 400 dp tall screen gives 60, and 411 by
        // 300 gives 50, so the height depends on both dimensions.
        String[] screens = {"w1000dp-h891dp", "w700dp-h891dp", "w640dp-h891dp", "w600dp-h891dp",
                "w480dp-h891dp", "w700dp-h400dp", "w411dp-h300dp"};
        int[] heights = {90, 87, 81, 77, 68, 60, 50};
        for (int i = 0; i < screens.length; i++) {
            RuntimeEnvironment.setQualifiers(screens[i]);
            // Clearing the cached size makes each launch work it out again for the new qualifiers.
            MyApplication.bannerSize = null;
            AppRule.launch();
            assertEquals(screens[i], heights[i], MyApplication.bannerSize.height);
        }
        // A later activity on a screen as wide keeps the size worked out first.
        BannerSize first = MyApplication.bannerSize;
        assertSame(first, AppRule.launch().get().getAdView().adSize);
    }

    @Test
    public void requiredConsentShowsFormWhoseButtonRecordsIt() {
        AppRule.launch();
        // With initialized false, the launch starts the consent request.
        assertTrue(MyApplication.consentInformation.requestStarted);
        assertEquals(2, consentStatus()); // the EEA debug geography
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());

        tcf.edit().putInt("IABTCF_gdprApplies", 1).commit(); // so a reloaded form would show
        // Clicking the positive button records the consent and sets initialized. It also reloads
        // the form without showing a new dialog, as the next lines check.
        AppRule.click(form.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(3, consentStatus());
        assertTrue(MyApplication.initialized);
        assertSame(form, ShadowDialog.getLatestDialog()); // loaded again, not shown

        // Now that initialized is set, a new launch leaves requestStarted false.
        MyApplication.consentInformation.requestStarted = false;
        AppRule.launch();
        assertFalse(MyApplication.consentInformation.requestStarted);
    }

    /** Whether the listener shows the form for these stored TCF strings. */
    private boolean formShown(MainActivity activity, String purposes, String purposeInterests,
                              String vendors, String vendorInterests) {
        tcf.edit().putString("IABTCF_PurposeConsents", purposes)
                .putString("IABTCF_PurposeLegitimateInterests", purposeInterests)
                .putString("IABTCF_VendorConsents", vendors)
                .putString("IABTCF_VendorLegitimateInterests", vendorInterests).commit();
        // Shown dialogs are counted before and after, so dialogs shown earlier in the same test
        // are not counted.
        int before = ShadowDialog.getShownDialogs().size();
        // The listener is driven directly with a freshly loaded form, apart from the launch's own
        // consent update.
        new ConsentUpdateListener(new ConsentHelper(activity, 1))
                .onFormLoaded(new LoadedConsentForm(MyApplication.consentInformation.storage));
        return ShadowDialog.getShownDialogs().size() > before;
    }

    @Test
    public void gdprRuleDecidesWhenConsentIsNotRequired() {
        MyApplication.initialized = true; // no update from the launch
        MainActivity activity = AppRule.launch().get();
        // Reset after the launch so the listener sees initialized false, with consent ready and a
        // stored status of 1.
        MyApplication.initialized = false;
        MyApplication.consentInformation.ready = true;
        MyApplication.consentInformation.storage.preferences.edit().putInt("consent_status", 1).commit();
        tcf.edit().putInt("IABTCF_gdprApplies", 1).commit();
        // A 755-character string whose only '1' is at index 755, so isBitSet(v755, 755) is true
        // and every lower index is false.
        String v755 = "0".repeat(754) + "1";

        // The form stays hidden when all ten purpose bits are set and v755 is in the vendor
        // consents. It also stays hidden when purpose 1 is consented and purposes 2 to 10 have
        // legitimate interest, with v755 in both vendor strings. It shows when purpose 1 lacks
        // consent, when the vendor consent string is empty, or when purpose 9 lacks consent.
        assertFalse(formShown(activity, "1111111111", "", v755, ""));
        assertFalse(formShown(activity, "1", "0111111111", v755, v755));
        assertTrue(formShown(activity, "0111111111", "", v755, ""));
        assertTrue(formShown(activity, "1111111111", "1111111111", "", v755));
        assertTrue(formShown(activity, "1111111101", "1111111111", v755, ""));
        MyApplication.initialized = true;
        // With initialized true the listener shows no form, even for empty strings.
        assertFalse(formShown(activity, "", "", "", ""));
        MyApplication.initialized = false;
        tcf.edit().putInt("IABTCF_gdprApplies", 0).commit();
        // With gdprApplies back at 0 no form is shown either, again with empty strings.
        assertFalse(formShown(activity, "", "", "", ""));
    }

    @Test
    public void applicationInitializesAdsOnTheCallingThread() {
        AdsSettingsManager manager = AdsSettingsManager.getInstance();
        manager.initialized = false;
        List<Thread> told = new ArrayList<>();
        // The listener records which thread reports the completion.
        manager.listeners.add(status -> told.add(Thread.currentThread()));

        ((MyApplication) RuntimeEnvironment.getApplication()).onCreate();

        // Exactly one entry means the listener ran once, synchronously inside onCreate on the test
        // thread. The listener list is emptied after they are told.
        assertEquals(List.of(Thread.currentThread()), told);
        assertTrue(manager.initialized);
        assertTrue(manager.listeners.isEmpty());
    }
}
