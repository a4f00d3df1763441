/*
 * Stand-in for the ads SDK's loaded interstitial: shows a plain full-screen placeholder marked
 * "Ad" with a Close button; closing it reports the dismissal through `c`.
 */
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import client.AdProxy;

import interstitial.InterstitialAd;

public final class ma extends InterstitialAd {
    public final String adUnitId;
    public AdProxy c = new AdProxy();

    public ma(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public void b(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        LinearLayout content = new LinearLayout(dialog.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setBackgroundColor(Color.DKGRAY);

        TextView label = new TextView(dialog.getContext());
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setTextSize(32);
        content.addView(label);

        Button close = new Button(dialog.getContext());
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        content.addView(close);

        dialog.setContentView(content, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Closing by the button or by Back both end here.
        dialog.setOnDismissListener(d -> {
            // Only the dismissal is reported, while the SDK's interstitial also reports its
            // showing, impression and clicks to the content callback.
            AdProxy proxy = c;
            if (proxy != null) {
                proxy.onAdDismissed();
            }
        });
        dialog.show();
    }
}
