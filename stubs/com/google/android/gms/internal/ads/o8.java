/*
 * Stand-in for the ads SDK's experiment flags that choose the initialization thread: both are off.
 */
package com.google.android.gms.internal.ads;

public final class o8 {
    public static final o8 a = new o8(Boolean.FALSE);
    public static final o8 b = new o8(Boolean.FALSE);

    private final Object value;

    private o8(Object value) {
        this.value = value;
    }

    public Object p() {
        return value;
    }
}
