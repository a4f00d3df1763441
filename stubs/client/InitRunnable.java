/*
 * Stand-in for the ads SDK's initialization task, run on an executor: it initializes the manager
 * on whichever thread runs it.
 */
package client;

import android.content.Context;

public final class InitRunnable implements Runnable {
    public final AdsSettingsManager manager;
    public final Context context;
    public final int kind;

    public InitRunnable(AdsSettingsManager manager, Context context, int kind) {
        this.manager = manager;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        manager.initializeOnCallingThread(context);
    }
}
