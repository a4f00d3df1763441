/*
 * Starts the app the way the launcher would: a back camera with a flash is registered in the
 * shadow CameraManager, MainActivity is set up, and the main looper runs its queued work. It then
 * walks the window's view tree to print what a user would read, and renders the window to a PNG.
 * main wraps the single test in JUnitCore so it can run as a plain program.
 */
package welvitec.flashlight;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.io.FileOutputStream;

/**
 * Starts the app as the launcher would, under Robolectric (the host): MyApplication, then
 * MainActivity, on a phone-sized screen whose back camera has a flash. It prints the texts on
 * screen and draws the window to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Prints each failure's stack trace to stderr, then exits with 0 only when every test passed
     * and 1 otherwise, so a calling script can check the status.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        // The camera is added before the activity is built, so it is already listed when
        // MainActivity first runs.
        shadowOf(context.getSystemService(CameraManager.class)).addCamera("0", characteristics);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() drives the activity to resumed and visible. Idling the main looper then runs
        // anything posted during that, so the tree printed and drawn below is settled.
        shadowOf(Looper.getMainLooper()).idle();

        View window = activity.getWindow().getDecorView();
        System.out.println("Action bar: " + activity.getSupportActionBar().getTitle());
        printTexts(window);
        // The decor view must already be laid out, since createBitmap throws for a width or height
        // of 0.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream fails if target does
        // not exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Drawn to target/start.png");
    }

    /**
     * Pre-order, depth-first walk; returning on a view that is not visible also skips all its
     * children. A TextView with empty text falls through to the content description check, so it
     * can still print as "Button:".
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("Text: " + ((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            System.out.println("Button: " + view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
