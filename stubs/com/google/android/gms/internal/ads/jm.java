/*
 * Stand-in for the ads SDK's initialization listener that the settings manager hands to its
 * client: it only keeps the manager it reports to.
 */
package com.google.android.gms.internal.ads;

import client.AdsSettingsManager;

public final class jm {
    public final AdsSettingsManager manager;
    public final int kind;

    public jm(AdsSettingsManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }
}
