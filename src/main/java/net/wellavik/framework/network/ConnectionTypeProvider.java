package net.wellavik.framework.network;

/**
 * Gives the current connection type ("wifi", "4g", ...) that the app sends in its headers and user
 * agent. Java, so Kotlin callers may read it as getConnectionType() or as the property
 * connectionType; the default answers what NetworkMonitor last saw.
 */
public interface ConnectionTypeProvider {
    default String getConnectionType() {
        return NetworkState.INSTANCE.getConnectionType();
    }
}
