/*
 * Stand-in for the consent SDK's request parameters: only the debug settings.
 */
package params;

import com.google.android.gms.internal.ads.tf;

public final class ConsentParams {
    public tf debugSettings;
}
