package manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import snackbar.SnackbarManagerCallback;
import snackbar.SnackbarRecord;

/**
 * Stand-in name for Material's SnackbarManager, whose fields the flashlight screen reaches into:
 * m the lock, n the main-looper handler that times bars out, o the current record, p the next.
 */
public final class SnackbarManager {
    private static final int MSG_TIMEOUT = 0;
    private static final int SHORT_DURATION_MS = 1500;
    private static final int LONG_DURATION_MS = 2750;
    private static SnackbarManager instance;

    public final Object m = new Object();
    public final Object n = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == MSG_TIMEOUT) {
            timedOut((SnackbarRecord) message.obj);
            return true;
        }
        return false;
    });
    public Object o;
    public Object p;

    public static SnackbarManager m() {
        if (instance == null) {
            instance = new SnackbarManager();
        }
        return instance;
    }

    /** Whether this callback's bar is the current one. */
    public boolean o(SnackbarManagerCallback callback) {
        return o != null && ((SnackbarRecord) o).a.get() == callback;
    }

    /** Schedules the record's timeout: -1 short, 0 long, -2 none, any other value that many ms. */
    public void w(SnackbarRecord record) {
        if (record.b == -2) {
            return;
        }
        int duration = record.b > 0 ? record.b : record.b == 0 ? LONG_DURATION_MS : SHORT_DURATION_MS;
        Handler handler = (Handler) n;
        handler.removeCallbacksAndMessages(record);
        handler.sendMessageDelayed(Message.obtain(handler, MSG_TIMEOUT, record), duration);
    }

    /** Dismisses the record's bar with this event; false when the bar is gone. */
    public boolean b(SnackbarRecord record, int event) {
        SnackbarManagerCallback callback = record.a.get();
        if (callback == null) {
            return false;
        }
        ((Handler) n).removeCallbacksAndMessages(record);
        callback.dismiss(event);
        return true;
    }

    /** Makes the next record current, shows its bar and schedules its timeout. */
    public void y() {
        if (p == null) {
            return;
        }
        o = p;
        p = null;
        SnackbarManagerCallback callback = ((SnackbarRecord) o).a.get();
        if (callback == null) {
            o = null;
            return;
        }
        callback.show();
        w((SnackbarRecord) o);
    }

    /** A bar has gone: the next one, if any, is shown. */
    public void onDismissed(SnackbarManagerCallback callback) {
        synchronized (m) {
            if (o(callback)) {
                o = null;
                y();
            }
        }
    }

    private void timedOut(SnackbarRecord record) {
        synchronized (m) {
            if (o == record || p == record) {
                b(record, 2);
            }
        }
    }
}
