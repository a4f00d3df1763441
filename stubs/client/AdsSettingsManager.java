/*
 * Stand-in for the ads SDK's settings manager, which runs its initialization: no client is started,
 * initializing only marks it done and tells the queued listeners.
 */
package client;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class AdsSettingsManager {
    private static final AdsSettingsManager INSTANCE = new AdsSettingsManager();

    public final Object lock = new Object();
    public final Object settingLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public final List<InitializationListener> listeners = new ArrayList<>();
    public ClientApi clientApi;

    public static AdsSettingsManager getInstance() {
        return INSTANCE;
    }

    public InitializationStatus getInitializationStatus() {
        synchronized (lock) {
            return new InitializationStatus(initialized);
        }
    }

    public void ensureClient(Context context) {
        if (clientApi == null) {
            clientApi = new ClientApi();
        }
    }

    /** Marks initialization done, then tells each queued listener once. */
    public void initializeOnCallingThread(Context context) {
        List<InitializationListener> waiting;
        synchronized (lock) {
            initializing = false;
            initialized = true;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        InitializationStatus status = getInitializationStatus();
        for (InitializationListener listener : waiting) {
            listener.onInitializationComplete(status);
        }
    }
}
