/*
 * Implements InitializationListener with an empty completion method, so the end of ads
 * initialization triggers no work here.
 */
package callbacks;

import client.InitializationListener;
import client.InitializationStatus;

/** Handed to the ads initialization, which tells it when initialization ends; nothing follows. */
public final class InitializationCallback implements InitializationListener {
    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
