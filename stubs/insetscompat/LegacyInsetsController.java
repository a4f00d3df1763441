package insetscompat;

import android.view.Window;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import I1.WindowInsetsHelper;
import U0.WindowDecorWrapper;

/** Stand-in name for androidx.core's insets controller below API 30: hands on to WindowInsetsControllerCompat. */
public final class LegacyInsetsController extends WindowInsetsHelper {
    public final WindowInsetsControllerCompat controller;
    public final WindowDecorWrapper decorWrapper;

    public LegacyInsetsController(Window window, WindowDecorWrapper decorWrapper) {
        this.controller = new WindowInsetsControllerCompat(window, window.getDecorView());
        this.decorWrapper = decorWrapper;
    }

    @Override
    public void show(int types) {
        controller.show(types);
    }

    @Override
    public void hideSystemBars() {
        controller.hide(WindowInsetsCompat.Type.systemBars());
    }

    @Override
    public void setSystemBarsBehavior(int behavior) {
        controller.setSystemBarsBehavior(behavior);
    }
}
