/*
 * Stand-in for the ads SDK's flag registry: `za` is the "initialize on a background thread" key,
 * and `a(Context)`, which loads the flags, has nothing to load.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class O7 {
    public static final I7 za = new I7("initialize_on_background_thread", Boolean.FALSE);

    public static void a(Context context) {
    }
}
