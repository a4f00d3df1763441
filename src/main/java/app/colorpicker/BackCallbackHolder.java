/*
 * Back-press callback whose behavior depends on an integer kind and a payload object. Kinds 4 to 6
 * treat the payload as a Fragment and navigate up. Kind 2 treats it as a FragmentManager and
 * unwinds a predictive-back transition when the gesture is cancelled. Any other kind does nothing
 * in either callback. The two-argument constructors differ in argument order and in their starting
 * state: a Fragment payload starts enabled, and any other payload starts disabled.
 */
package app.colorpicker;

import activity.CallbackToken;

import android.util.Log;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import fragments.BackStackRecord;
import fragments.FragmentManager;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import tasks.DeferredTask;

public final class BackCallbackHolder extends OnBackPressedCallback {
    public CallbackToken token;
    public int kind;
    public Object payload;
    public boolean enabled;
    public final CopyOnWriteArrayList subscriptions;

    /**
     * Passes the flag to the base callback and keeps a copy of it; subscriptions starts empty.
     */
    public BackCallbackHolder(boolean enabled) {
        super(enabled);
        this.enabled = enabled;
        this.subscriptions = new CopyOnWriteArrayList<>();
    }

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
            // The payload must be a Fragment attached to a NavHostFragment, or the cast or the
            // lookup throws.
            case 4, 5, 6 -> NavHostFragment.findNavController((Fragment) this.payload).navigateUp();
            default -> {
            }
        }
    }

    @Override
    public void handleOnBackCancelled() {
        switch (this.kind) {
            case 2:
                FragmentManager fragmentManager = (FragmentManager) this.payload;
                if (Log.isLoggable("FragmentManager", Log.DEBUG)) {
                    Log.d("FragmentManager", "handleOnBackCancelled. PREDICTIVE_BACK = " + true + " fragment manager " + fragmentManager);
                }
                if (Log.isLoggable("FragmentManager", Log.DEBUG)) {
                    Log.d("FragmentManager", "cancelBackStackTransition for transition " + fragmentManager.pendingTransition);
                }
                BackStackRecord entry = fragmentManager.pendingTransition;
                // Undoes a started transition in a fixed order. The record is marked unapplied, a
                // deferred task of type 3 is appended to its commit actions (the list is created
                // on first use), and the record is executed. Pending actions then run while
                // executing is raised, and pendingTransition is cleared last. Clearing the field
                // earlier would make the execute call read null.
                if (entry != null) {
                    entry.applied = false;
                    DeferredTask task = new DeferredTask(fragmentManager, 3);
                    if (entry.commitActions == null) {
                        entry.commitActions = new ArrayList();
                    }
                    entry.commitActions.add(task);
                    fragmentManager.pendingTransition.execute();
                    fragmentManager.executing = true;
                    fragmentManager.runPendingActions(true);
                    fragmentManager.finishPending();
                    fragmentManager.executing = false;
                    fragmentManager.pendingTransition = null;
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
