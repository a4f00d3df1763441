/*
 * A zero-argument function giving the activity that hosts a HomeFragment. It returns the
 * activity's ViewModelStore for kind 0, its default creation extras for kind 1, and its default
 * factory for any other kind.
 */
package app.flashlight.callbacks;

import welvitec.flashlight.HomeFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Supplies the host activity's view model store, creation extras or factory. */
public final class HomeViewModelGetter extends Lambda implements Function0 {

    public final HomeFragment fragment;
    public final int kind;

    public HomeViewModelGetter(HomeFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return switch (kind) {
            // Throws IllegalStateException when the fragment is not attached to an activity.
            case 0 -> fragment.requireActivity().getViewModelStore();
            case 1 -> fragment.requireActivity().getDefaultViewModelCreationExtras();
            default -> fragment.requireActivity().getDefaultViewModelProviderFactory();
        };
    }
}
