package com.google.android.gms.internal.ads;

import android.view.accessibility.AccessibilityManager;

/** Stand-in name for the accessibility-aware snackbar timeout: AccessibilityManager.getRecommendedTimeoutMillis. */
public final class eF {
    private eF() {
    }

    public static int b(AccessibilityManager manager, int duration) {
        return manager.getRecommendedTimeoutMillis(duration,
                AccessibilityManager.FLAG_CONTENT_CONTROLS
                        | AccessibilityManager.FLAG_CONTENT_ICONS
                        | AccessibilityManager.FLAG_CONTENT_TEXT);
    }
}
