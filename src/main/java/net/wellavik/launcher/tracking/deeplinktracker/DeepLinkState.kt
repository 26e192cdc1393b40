/*
 * The two phases of a deep-link tracker: idle, or tracking.
 */
package net.wellavik.launcher.tracking.deeplinktracker

enum class DeepLinkState {
    IDLE,
    TRACKING
}
