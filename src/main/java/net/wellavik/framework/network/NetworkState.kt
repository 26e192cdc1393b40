package net.wellavik.framework.network

/**
 * The connection type last seen by [NetworkMonitor]; "none" until a network is seen.
 */
object NetworkState : NetworkStateProvider {
    /**
     * Volatile because the network callback writes it on a different thread from the request
     * threads that read it.
     */
    @Volatile
    override var connectionType: String = NetworkType.None.label
}
