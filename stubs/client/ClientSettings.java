/*
 * Stand-in for the ads SDK's client-side flag settings: every flag reads as its key's default.
 */
package client;

import com.google.android.gms.internal.ads.I7;

public final class ClientSettings {
    public static final ClientSettings instance = new ClientSettings();

    public final Flags flags = new Flags();

    public static final class Flags {
        public Object get(I7 key) {
            return key.defaultValue;
        }
    }
}
