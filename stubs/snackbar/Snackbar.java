package snackbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import manager.SnackbarManager;

/**
 * Stand-in for Material's Snackbar as the flashlight screen builds it by hand, with the members
 * that Material keeps to itself: the bar's view, its duration, the accessibility manager and the
 * callback through which manager.SnackbarManager shows and dismisses it.
 */
public final class Snackbar extends BaseTransientBottomBar<Snackbar> {
    public static final int[] SNACKBAR_CONTENT_STYLE_ATTRS = {
            com.google.android.material.R.attr.snackbarButtonStyle,
            com.google.android.material.R.attr.snackbarTextViewStyle
    };

    public final ViewGroup view;
    public int duration;
    public final AccessibilityManager accessibilityManager;
    public final SnackbarManagerCallback managerCallback = new SnackbarManagerCallback() {
        @Override
        public void show() {
            // The timeout is manager.SnackbarManager's, so the bar itself stays until dismissed.
            setDuration(LENGTH_INDEFINITE);
            // Unlike Material's own managerCallback, which shows the view directly, this goes
            // through show(), so Material's own SnackbarManager queues this bar as well.
            Snackbar.this.show();
        }

        @Override
        public void dismiss(int event) {
            dispatchDismiss(event);
        }
    };

    public Snackbar(Context context, ViewGroup parent, View content,
                    com.google.android.material.snackbar.ContentViewCallback contentViewCallback) {
        super(context, parent, content, contentViewCallback);
        this.view = (ViewGroup) getView();
        this.accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        addCallback(new BaseCallback<Snackbar>() {
            @Override
            public void onDismissed(Snackbar bar, int event) {
                SnackbarManager.getInstance().onDismissed(managerCallback);
            }
        });
    }
}
