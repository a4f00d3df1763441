package fragments;

/**
 * Stand-in for FragmentManager as its own back callback (BackCallbackHolder kind 2, which the app
 * never creates) sees it: the pending back transition and the pending-actions steps, which have
 * nothing queued here.
 */
public class FragmentManager {
    public BackStackRecord pendingTransition;
    public boolean executing;

    public void runPendingActions(boolean allowStateLoss) {
    }

    public void finishPending() {
    }
}
