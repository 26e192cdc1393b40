/*
 * Callback that a deep-link tracker invokes once it switches to tracking.
 */
package net.wellavik.launcher.tracking.deeplinktracker

interface DeepLinkProvider {
    fun onTrackingStarted()
}
