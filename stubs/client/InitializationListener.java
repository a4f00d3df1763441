/*
 * Stand-in for the ads SDK's initialization-complete listener: told once when initialization ends.
 */
package client;

public interface InitializationListener {
    void onInitializationComplete(InitializationStatus status);
}
