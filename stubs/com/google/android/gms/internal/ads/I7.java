/*
 * Stand-in for the ads SDK's flag key: a name and the value the flag has when nothing sets it.
 */
package com.google.android.gms.internal.ads;

public final class I7 {
    public final String name;
    public final Object defaultValue;

    public I7(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
