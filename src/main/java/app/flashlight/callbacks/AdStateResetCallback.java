package app.flashlight.callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import welvitec.flashlight.MyApplication;

/** Clears the stored interstitial ad after it is either dismissed or fails to show. */
public final class AdStateResetCallback extends FullScreenContentCallback {

    /**
     * Failure and dismissal both clear the shared static ad, so the same ad object is not shown a
     * second time.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        MyApplication.interstitialAd = null;
    }

    /** Called when ad dismissed fullscreen content. */
    @Override
    public void onAdDismissedFullScreenContent() {
        MyApplication.interstitialAd = null;
    }
}
