/*
 * Stand-in for the ads SDK's InterstitialAd: loading hands a placeholder ad to the callback on
 * the main thread; nothing is fetched.
 */
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.ma;

import request.AdRequest;

public abstract class InterstitialAd {
    /** Loads an ad for the unit id and hands it to the callback on the main thread. */
    public static void a(Context context, String adUnitId, AdRequest request, AdLoadCallback callback) {
        // Never fails and ignores the request, unlike the SDK's load, which can report no fill.
        new Handler(Looper.getMainLooper()).post(() -> callback.onLoaded(new ma(adUnitId)));
    }

    /** Shows the ad over the activity. */
    public abstract void b(Activity activity);
}
