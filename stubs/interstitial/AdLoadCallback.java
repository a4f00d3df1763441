/*
 * Stand-in for the ads SDK's interstitial load callback: told the loaded ad, or why none loaded.
 */
package interstitial;

import adcore.AdLoadError;

public abstract class AdLoadCallback {
    public abstract void onLoadFailed(AdLoadError error);

    public abstract void onLoaded(Object ad);
}
