/*
 * A zero-argument function reading MainActivity's own view model plumbing. Kind 0 returns the
 * default factory, kind 1 the ViewModelStore, and any other kind the default creation extras. This
 * order differs from the fragment getters, where kind 0 gives the store.
 */
package app.flashlight.callbacks;

import welvitec.flashlight.MainActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Supplies the activity's view model factory, store or creation extras. */
public final class MainActivityValueGetter extends Lambda implements Function0 {

    public final MainActivity activity;
    public final int kind;

    public MainActivityValueGetter(MainActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        return switch (kind) {
            case 0 -> activity.getDefaultViewModelProviderFactory();
            case 1 -> activity.getViewModelStore();
            default -> activity.getDefaultViewModelCreationExtras();
        };
    }
}
