package insetscompat;

import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import I1.WindowInsetsHelper;
import U0.WindowDecorWrapper;

/** Stand-in name for androidx.core's insets controller from API 30: hands on to the platform WindowInsetsController. */
public final class InsetsControllerCompat extends WindowInsetsHelper {
    public final WindowInsetsController controller;
    public final WindowDecorWrapper decorWrapper;
    public Window window;

    public InsetsControllerCompat(WindowInsetsController controller, WindowDecorWrapper decorWrapper) {
        this.controller = controller;
        this.decorWrapper = decorWrapper;
    }

    @Override
    public void show(int types) {
        controller.show(types);
    }

    @Override
    public void hideSystemBars() {
        controller.hide(WindowInsets.Type.systemBars());
    }

    @Override
    public void setSystemBarsBehavior(int behavior) {
        controller.setSystemBarsBehavior(behavior);
    }
}
