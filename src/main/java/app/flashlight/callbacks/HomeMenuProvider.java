/*
 * Supplies the HomeFragment's options menu. onCreateMenu inflates home_menu into the given menu.
 * onMenuItemSelected follows the home-to-settings action when the settings item is picked.
 */
package app.flashlight.callbacks;

import android.annotation.SuppressLint;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;

import androidx.navigation.fragment.NavHostFragment;
import welvitec.flashlight.HomeFragment;
import welvitec.flashlight.R;
import kotlin.jvm.internal.Intrinsics;

/** Inflates the home menu and opens settings from it. */
public final class HomeMenuProvider implements MenuProvider {

    public final HomeFragment fragment;

    public HomeMenuProvider(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        // A null menu or inflater fails fast with an exception that names the parameter.
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
        menuInflater.inflate(R.menu.home_menu, menu);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public boolean onMenuItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Returning true marks the item as consumed. Any other item id returns false, so the host
        // can offer it to other handlers.
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.settings_item:
                // findNavController needs the fragment to sit inside a NavHostFragment. navigate
                // throws IllegalArgumentException if the action cannot be reached from the current
                // destination.
                NavHostFragment.findNavController(fragment).navigate(R.id.action_home_to_settings);
                break;
            default:
                handled = false;
        }
        return handled;
    }
}
