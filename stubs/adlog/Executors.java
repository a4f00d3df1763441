/*
 * Stand-in for the ads SDK's shared executors: plain java.util.concurrent pools.
 */
package adlog;

import java.util.concurrent.ExecutorService;

public final class Executors {
    public static final ExecutorService backgroundExecutor = java.util.concurrent.Executors.newCachedThreadPool();
    public static final ExecutorService secondaryExecutor = java.util.concurrent.Executors.newSingleThreadExecutor();
}
