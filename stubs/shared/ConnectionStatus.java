package shared;

/** Stand-in for the Play services connection result handed to a pending request. */
public final class ConnectionStatus {
}
