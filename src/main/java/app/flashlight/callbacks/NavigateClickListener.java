/*
 * A click listener for the home screen. Kind 0 follows action_home_to_flash, kind 1
 * action_home_to_screen, and any other kind action_home_to_sos, each through the fragment's
 * navigation controller.
 */
package app.flashlight.callbacks;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;
import welvitec.flashlight.HomeFragment;
import welvitec.flashlight.R;

/** Handles navigation clicks from Home. */
public final class NavigateClickListener implements View.OnClickListener {

    public final HomeFragment fragment;
    public final int kind;

    public NavigateClickListener(HomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            // navigate throws IllegalArgumentException if the action cannot be reached from the
            // current destination.
            case 0 -> NavHostFragment.findNavController(fragment).navigate(R.id.action_home_to_flash);
            case 1 -> NavHostFragment.findNavController(fragment).navigate(R.id.action_home_to_screen);
            default -> NavHostFragment.findNavController(fragment).navigate(R.id.action_home_to_sos);
        }
    }
}
