package net.wellavik.framework.network

/**
 * Read access to the connection type kept by [NetworkState].
 */
interface NetworkStateProvider {
    /**
     * Read-only here. Only NetworkState makes it writable.
     */
    val connectionType: String
}
