/*
 * Stand-in for the consent SDK's lazy holder of the consent information.
 */
package appsettings;

import android.content.Context;

import userconsent.ConsentState;

public final class SettingsHolder {
    private final Context context;
    private ConsentState state;

    SettingsHolder(Context context) {
        this.context = context;
    }

    public synchronized ConsentState get() {
        if (state == null) {
            state = new ConsentState(context);
        }
        return state;
    }
}
