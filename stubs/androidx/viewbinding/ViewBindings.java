package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for view binding's ViewBindings (androidx.databinding:viewbinding, which Maven Central
 * does not serve): the child lookup that the app's hand-written bindings use.
 */
public final class ViewBindings {
    private ViewBindings() {
    }

    /** Finds the view with this id among the root's descendants, as view binding does. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        for (int i = 0; i < rootViewGroup.getChildCount(); i++) {
            View view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return (T) view;
            }
        }
        return null;
    }
}
