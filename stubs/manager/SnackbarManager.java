package manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import snackbar.SnackbarManagerCallback;
import snackbar.SnackbarRecord;

/**
 * Stand-in for Material's SnackbarManager, whose fields the flashlight screen reaches into: the
 * lock, the main-looper handler that times bars out, the current record and the next.
 */
public final class SnackbarManager {
    private static final int MSG_TIMEOUT = 0;
    private static final int SHORT_DURATION_MS = 1500;
    private static final int LONG_DURATION_MS = 2750;
    private static SnackbarManager instance;

    public final Object lock = new Object();
    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == MSG_TIMEOUT) {
            timedOut((SnackbarRecord) message.obj);
            return true;
        }
        return false;
    });
    public SnackbarRecord currentSnackbar;
    public SnackbarRecord nextSnackbar;

    public static SnackbarManager getInstance() {
        if (instance == null) {
            instance = new SnackbarManager();
        }
        return instance;
    }

    /** Whether this callback's bar is the current one. */
    public boolean isCurrentSnackbarLocked(SnackbarManagerCallback callback) {
        return currentSnackbar != null && currentSnackbar.callback.get() == callback;
    }

    /** Schedules the record's timeout: -1 short, 0 long, -2 none, any other value that many ms. */
    public void scheduleTimeoutLocked(SnackbarRecord record) {
        if (record.duration == -2) {
            return;
        }
        // A negative duration other than -1 and -2 gets the short time here, while Material's
        // manager gives it the long time.
        int duration = record.duration > 0 ? record.duration
                : record.duration == 0 ? LONG_DURATION_MS : SHORT_DURATION_MS;
        handler.removeCallbacksAndMessages(record);
        handler.sendMessageDelayed(Message.obtain(handler, MSG_TIMEOUT, record), duration);
    }

    /** Dismisses the record's bar with this event; false when the bar is gone. */
    public boolean cancelSnackbarLocked(SnackbarRecord record, int event) {
        SnackbarManagerCallback callback = record.callback.get();
        if (callback == null) {
            return false;
        }
        handler.removeCallbacksAndMessages(record);
        callback.dismiss(event);
        return true;
    }

    /** Makes the next record current, shows its bar and schedules its timeout. */
    public void showNextSnackbarLocked() {
        if (nextSnackbar == null) {
            return;
        }
        currentSnackbar = nextSnackbar;
        nextSnackbar = null;
        SnackbarManagerCallback callback = currentSnackbar.callback.get();
        if (callback == null) {
            currentSnackbar = null;
            return;
        }
        callback.show();
        // The timeout starts as soon as show() is called, while Material's manager starts it only
        // once the bar reports that it has shown.
        scheduleTimeoutLocked(currentSnackbar);
    }

    /** A bar has gone: the next one, if any, is shown. */
    public void onDismissed(SnackbarManagerCallback callback) {
        synchronized (lock) {
            if (isCurrentSnackbarLocked(callback)) {
                currentSnackbar = null;
                showNextSnackbarLocked();
            }
        }
    }

    private void timedOut(SnackbarRecord record) {
        synchronized (lock) {
            if (currentSnackbar == record || nextSnackbar == record) {
                cancelSnackbarLocked(record, 2);
            }
        }
    }
}
