/*
 * One binding class serves two layouts, and kind chooses which pair of fields the two views fill.
 */
package bindings;

import android.view.View;

/**
 * View binding of a root and two views: activity_main (kind 5: container, toolbar) and
 * fragment_flashlight (kind 6: slider, button).
 */
public final class FragmentBinding {
    public final View root;
    public final View container;
    public final View toolbar;
    public final View slider;
    public final View button;
    public final int kind;

    /**
     * Example: kind 6 puts first in slider and second in button and leaves container and toolbar
     * null; any kind other than 5 or 6 leaves all four null.
     */
    public FragmentBinding(View root, View first, View second, int kind) {
        this.root = root;
        this.kind = kind;
        this.container = kind == 5 ? first : null;
        this.toolbar = kind == 5 ? second : null;
        this.slider = kind == 6 ? first : null;
        this.button = kind == 6 ? second : null;
    }
}
