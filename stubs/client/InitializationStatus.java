/*
 * Stand-in for the ads SDK's initialization status: only whether initialization has ended.
 */
package client;

public final class InitializationStatus {
    public final boolean complete;

    public InitializationStatus(boolean complete) {
        this.complete = complete;
    }
}
