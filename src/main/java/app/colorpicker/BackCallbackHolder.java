package app.colorpicker;

import activity.CallbackToken;

import android.util.Log;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import fragments.BackStackEntry;
import fragments.FragmentNavigator;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import tasks.DeferredTask;

public final class BackCallbackHolder extends OnBackPressedCallback {
    public CallbackToken token;
    public int kind;
    public Object payload;
    public boolean enabled;
    public final CopyOnWriteArrayList subscriptions;

    public BackCallbackHolder(boolean enabled) {
        super(enabled);
        this.enabled = enabled;
        this.subscriptions = new CopyOnWriteArrayList<>();
    }

    /**
     * Starts enabled; the other payload constructor starts disabled.
     */
    public BackCallbackHolder(int kind, Fragment payload) {
        this(true);

        this.kind = kind;
        this.payload = payload;
    }

    public BackCallbackHolder(Object payload, int kind) {
        this(false);
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Kinds 4, 5 and 6 (the flashlight, screen light and SOS screens) take the user back home.
     */
    @Override
    public void handleOnBackPressed() {
        switch (this.kind) {
            case 4, 5, 6 -> NavHostFragment.findNavController((Fragment) this.payload).navigateUp();
            default -> {
            }
        }
    }

    /**
     * Acts only for kind 2. With no pending transition it does nothing.
     */
    public void cancelBackTransition() {
        switch (this.kind) {
            case 2:
                FragmentNavigator navigator = (FragmentNavigator) this.payload;
                if (Log.isLoggable("FragmentManager", Log.DEBUG)) {
                    Log.d("FragmentManager", "handleOnBackCancelled. PREDICTIVE_BACK = " + true + " fragment manager " + navigator);
                }
                if (Log.isLoggable("FragmentManager", Log.DEBUG)) {
                    Log.d("FragmentManager", "cancelBackStackTransition for transition " + navigator.pendingTransition);
                }
                BackStackEntry entry = navigator.pendingTransition;
                if (entry != null) {
                    // Marks the entry as not applied and queues the task in its commit actions
                    // before the entry executes. The list is created on first use.
                    entry.applied = false;
                    DeferredTask task = new DeferredTask(navigator, 3);
                    if (entry.commitActions == null) {
                        entry.commitActions = new ArrayList();
                    }
                    entry.commitActions.add(task);
                    navigator.pendingTransition.execute();
                    // executing is true only while pending actions run and finish.
                    navigator.executing = true;
                    navigator.runPendingActions(true);
                    navigator.finishPending();
                    navigator.executing = false;
                    // Cleared last, so a repeat call finds null and returns.
                    navigator.pendingTransition = null;
                    return;
                }
                return;
            default:
                return;
        }
    }

    public final void handleNothing() {

    }
}
