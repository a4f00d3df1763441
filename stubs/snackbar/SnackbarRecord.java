package snackbar;

import java.lang.ref.WeakReference;

/** Stand-in for Material's SnackbarManager record: a bar's callback and its duration. */
public final class SnackbarRecord {
    public final WeakReference<SnackbarManagerCallback> callback;
    /**
     * Unlike Material's record, no paused flag sits beside the duration.
     */
    public int duration;

    public SnackbarRecord(int duration, SnackbarManagerCallback callback) {
        this.callback = new WeakReference<>(callback);
        this.duration = duration;
    }
}
