/*
 * Stand-in for the ads SDK's wrapper around the app's FullScreenContentCallback.
 */
package client;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class ContentCallbackWrapper {
    public final FullScreenContentCallback callback;

    public ContentCallbackWrapper(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void onAdDismissedFullScreenContent() {
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
