package net.wellavik.framework.network

import android.app.Application

/**
 * Start-up of the network layer: attaches [NetworkMonitor], so the connection type is known before
 * the first request builds its headers.
 */
object NetworkBootstrap {
    /**
     * Calling it again only refreshes the type, because the callback is registered once.
     */
    fun init(application: Application) {
        NetworkMonitor.attach(application)
    }
}
