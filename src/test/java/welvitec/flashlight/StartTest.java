/*
 * Checks a plain launcher start with a flash camera registered. MainActivity reaches RESUMED, uses
 * its binding's toolbar as an action bar titled Flashlight, shows home's three buttons and leaves
 * ad_view_container visible.
 */
package welvitec.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void finish() {
        AppRule.closeAll();
    }

    @Test
    public void launcherStartShowsHomeWithToolbarAsActionBar() {
        AppRule.addFlashCamera();
        MainActivity activity = AppRule.launch().get();

        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        // assertSame checks that the binding's toolbar is the very view found by id, not merely an
        // equal one.
        assertSame(activity.binding.toolbar, activity.findViewById(R.id.toolbar));
        assertEquals("Flashlight", activity.getSupportActionBar().getTitle().toString());
        HomeFragment home = (HomeFragment) AppRule.currentScreen(activity);
        assertTrue(home.binding.flashlightButton.isShown());
        assertTrue(home.binding.screenLightButton.isShown());
        assertTrue(home.binding.sosButton.isShown());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_view_container).getVisibility());
    }
}
