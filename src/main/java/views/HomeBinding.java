package views;

import android.view.View;

/** View binding of fragment_home. */
public final class HomeBinding {
    public final View root;
    public final View firstButton;
    public final View secondButton;
    public final View thirdButton;

    public HomeBinding(View root, View firstButton, View secondButton, View thirdButton) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }
}
