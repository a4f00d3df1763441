/*
 * Stand-in for the consent SDK's debug settings builder: a debug geography (1 is the EEA) and
 * test device ids.
 */
package consent;

import android.content.Context;

import com.google.android.gms.internal.ads.tf;

import java.util.ArrayList;
import java.util.List;

public final class DebugSettingsBuilder {
    public final Context context;
    public int geography;
    public final List<String> testDeviceIds = new ArrayList<>();

    public DebugSettingsBuilder(Context context) {
        this.context = context;
    }

    public tf build() {
        return new tf(geography, new ArrayList<>(testDeviceIds));
    }
}
