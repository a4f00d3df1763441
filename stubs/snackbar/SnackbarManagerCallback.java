package snackbar;

/** Stand-in name for Material's SnackbarManager.Callback: how the queue shows and dismisses one bar. */
public interface SnackbarManagerCallback {
    void show();

    void dismiss(int event);
}
