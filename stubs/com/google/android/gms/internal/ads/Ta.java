/*
 * Stand-in for the ads SDK's mediation adapter creator: there are no adapters, so it is empty.
 */
package com.google.android.gms.internal.ads;

public final class Ta {
}
