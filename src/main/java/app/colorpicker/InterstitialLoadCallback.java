/*
 * Ad load callback that keeps the latest interstitial in a static application field. It clears the
 * field when loading fails, so an older ad is not kept after a failed load.
 */
package app.colorpicker;

import adcore.AdLoadError;
import welvitec.flashlight.MyApplication;
import interstitial.AdLoadCallback;
import interstitial.InterstitialAd;
import kotlin.jvm.internal.Intrinsics;

public final class InterstitialLoadCallback extends AdLoadCallback {
    @Override
    public final void onLoadFailed(AdLoadError error) {
        MyApplication.interstitialAd = null;
    }

    @Override
    public final void onLoaded(Object obj) {
        InterstitialAd ad = (InterstitialAd) obj;
        // Throws if the loader reports success with a null ad.
        Intrinsics.checkNotNullParameter(ad, "interstitialAd");
        MyApplication.interstitialAd = ad;
    }
}
