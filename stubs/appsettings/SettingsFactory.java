/*
 * Stand-in for the consent SDK's component factory: from(Context) gives the factory of the
 * application, whose holder keeps the one ConsentState.
 */
package appsettings;

import android.content.Context;

public final class SettingsFactory {
    private static SettingsFactory current;

    public final Context context;
    public final SettingsHolder holder;

    private SettingsFactory(Context context) {
        this.context = context;
        this.holder = new SettingsHolder(context);
    }

    /** One factory per application (a process has one; a new application gets a new one). */
    public static synchronized SettingsFactory from(Context context) {
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (current == null || current.context != application) {
            current = new SettingsFactory(application);
        }
        return current;
    }
}
