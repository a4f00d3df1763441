package tasks;

import fragments.FragmentNavigator;

/**
 * Stand-in for the FragmentManager task that a cancelled back transition queues in its record's
 * commit actions; with nothing pending in the stand-in navigator it has nothing to do.
 */
public final class DeferredTask implements Runnable {
    public final FragmentNavigator navigator;
    public final int kind;

    public DeferredTask(FragmentNavigator navigator, int kind) {
        this.navigator = navigator;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
