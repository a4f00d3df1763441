/*
 * Stand-in for the consent SDK's debug settings, as DebugSettingsBuilder builds them.
 */
package com.google.android.gms.internal.ads;

import java.util.List;

public final class tf {
    public final int geography;
    public final List<String> testDeviceIds;

    public tf(int geography, List<String> testDeviceIds) {
        this.geography = geography;
        this.testDeviceIds = testDeviceIds;
    }
}
