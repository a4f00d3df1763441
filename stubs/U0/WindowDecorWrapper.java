package U0;

import android.view.View;

import androidx.core.view.SoftwareKeyboardControllerCompat;

/** Stand-in name for the keyboard controller that androidx.core's insets controllers carry for a window's decor view. */
public final class WindowDecorWrapper {
    public final SoftwareKeyboardControllerCompat keyboardController;

    public WindowDecorWrapper(View view) {
        this.keyboardController = new SoftwareKeyboardControllerCompat(view);
    }
}
