/*
 * Stand-in for the ads SDK's proxy of a loaded full-screen ad: it keeps the content callback and
 * passes the ad's dismissal on to it.
 */
package client;

import android.os.RemoteException;

public final class AdProxy {
    public ContentCallbackWrapper contentCallback;

    public void setContentCallback(ContentCallbackWrapper callback) throws RemoteException {
        this.contentCallback = callback;
    }

    public void onAdDismissed() {
        ContentCallbackWrapper callback = contentCallback;
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
