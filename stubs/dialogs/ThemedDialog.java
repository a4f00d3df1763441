package dialogs;

/** Stand-in name for androidx.appcompat's dialog interface as the app's listeners hold a dialog: one that can be dismissed. */
public interface ThemedDialog {
    void dismiss();
}
