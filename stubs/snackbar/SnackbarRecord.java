package snackbar;

import java.lang.ref.WeakReference;

/** Stand-in name for Material's SnackbarManager record: a bar's callback (a) and its duration (b). */
public final class SnackbarRecord {
    public final WeakReference<SnackbarManagerCallback> a;
    public int b;

    public SnackbarRecord(int duration, SnackbarManagerCallback callback) {
        this.a = new WeakReference<>(callback);
        this.b = duration;
    }
}
