/*
 * Static helpers shared by the Robolectric tests. They register a shadow flash camera, launch
 * MainActivity through its full setup, drive the main looper, and find the nav host's current
 * screen. Every launch is recorded in a static list, and each test class's @After calls closeAll
 * to close them all. Because the list is static it outlives a single test, so closeAll must clear
 * it. Helpers that act on views idle the main looper afterwards, so posted work has run before a
 * test asserts.
 */
package welvitec.flashlight;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Test helpers: the phone's camera, the launch as the launcher does it, and the main looper. */
final class AppRule {
    /**
     * Holds the controllers from launch, in launch order. It is emptied only by closeAll.
     */
    private static final List<ActivityController<MainActivity>> launched = new ArrayList<>();

    private AppRule() {
    }

    /** A back camera with a flash, as on a phone. */
    static void addFlashCamera() {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        // The camera is registered as id "0", the same id torchOn reads, so the two ids must stay
        // in step.
        shadowOf(cameraManager()).addCamera("0", characteristics);
    }

    static CameraManager cameraManager() {
        return RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
    }

    static boolean torchOn() {
        return shadowOf(cameraManager()).getTorchMode("0");
    }

    static ActivityController<MainActivity> launch() {
        // setup() drives the activity to resumed and visible. The idle call below then runs work
        // those steps posted, before the test looks at anything.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        launched.add(controller);
        idle();
        return controller;
    }

    /**
     * Ends every activity the test launched: AppCompat recreates live activities when the night
     * mode changes, so one left over would come back in a later test.
     */
    static void closeAll() {
        for (ActivityController<MainActivity> controller : launched) {
            controller.close();
        }
        launched.clear();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Unlike idle, this also moves the main looper's clock forward, so delayed posts that fall due
     * within millis run.
     */
    static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    /** The screen the nav host shows now. */
    static Fragment currentScreen(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_nav_host);
        // The nav host's primary navigation fragment is the destination on top of its back stack.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
