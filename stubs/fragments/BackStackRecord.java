package fragments;

import java.util.ArrayList;

/** Stand-in for a fragment back-stack record of FragmentManager's own back callback: its commit actions run on execute(). */
public final class BackStackRecord {
    public boolean applied;
    public ArrayList<Runnable> commitActions;

    public void execute() {
        if (commitActions != null) {
            for (Runnable action : commitActions) {
                action.run();
            }
        }
    }
}
