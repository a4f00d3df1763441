package tasks;

import fragments.FragmentManager;

/**
 * Stand-in for the FragmentManager task that a cancelled back transition queues in its record's
 * commit actions; with nothing pending in the stand-in fragmentManager it has nothing to do.
 */
public final class DeferredTask implements Runnable {
    public final FragmentManager fragmentManager;
    public final int kind;

    public DeferredTask(FragmentManager fragmentManager, int kind) {
        this.fragmentManager = fragmentManager;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
