/*
 * Stand-in for the ads SDK's FullScreenContentCallback: what a full-screen ad reports back.
 */
package com.google.android.gms.ads;

/**
 * Unlike the SDK's class, it has no shown, impression or click methods.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
