/*
 * Stand-in for the ads SDK's shared client configuration; the app only reads `client`.
 */
package adsconfig;

public final class AdsConfig {
    public static Object client = new Object();
}
