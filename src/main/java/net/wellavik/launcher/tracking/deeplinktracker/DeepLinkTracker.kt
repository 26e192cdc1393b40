/*
 * Contract for storing a deep link's url, source and position, starting tracking for a matching
 * position, and building the tracking script.
 */
package net.wellavik.launcher.tracking.deeplinktracker

interface DeepLinkTracker {

    var url: String?
    var source: String?

    fun startTracking(provider: DeepLinkProvider, position: Int)
    fun reset()
    fun setPosition(position: Int?)
    fun buildTrackingScript(reduced: String): String
    fun isCurrentPosition(position: Int): Boolean
}
