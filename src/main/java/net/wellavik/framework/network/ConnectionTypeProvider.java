package net.wellavik.framework.network;

/**
 * Gives the current connection type ("wifi", "4g", ...) that the app sends in its headers and user
 * agent. Java, so Kotlin callers may read it as getConnectionType() or as the property
 * connectionType; the default answers what NetworkMonitor last saw.
 */
public interface ConnectionTypeProvider {
    /**
     * Returns "none" until NetworkMonitor has seen a network.
     */
    default String getConnectionType() {
        return NetworkState.INSTANCE.getConnectionType();
    }

    /** Whether a call failed for want of a connection (no network, no host, timeout) rather than on the server. */
    default boolean isConnectionError(Throwable error) {
        // Walks the cause chain. It stops where a cause is its own cause, which would otherwise
        // loop forever.
        for (Throwable cause = error; cause != null; cause = cause.getCause() == cause ? null : cause.getCause()) {
            // Any IOException counts here, including unknown hosts and timeouts.
            if (cause instanceof java.io.IOException || cause instanceof net.wellavik.libraries.base.classes.NoInternet
                    || cause instanceof net.wellavik.libraries.base.classes.ErrorResponse.NoInternet) {
                return true;
            }
        }
        return false;
    }
}
