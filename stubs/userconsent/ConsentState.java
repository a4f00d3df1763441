/*
 * Stand-in for the consent SDK's consent information: whether an update has completed (`ready`,
 * under `lock`), the stored status, and the updater that runs update tasks.
 */
package userconsent;

import android.content.Context;

import consentinfo.ConsentUpdater;

public final class ConsentState {
    public final Object lock = new Object();
    public boolean ready;
    public boolean requestStarted;
    public final ConsentStorage storage;
    public final ConsentUpdater updater;

    public ConsentState(Context context) {
        this.storage = new ConsentStorage(context);
        this.updater = new ConsentUpdater(this);
    }
}
