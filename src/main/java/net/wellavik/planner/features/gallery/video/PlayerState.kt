/*
 * Holds a window index, a position and a whenReady flag, which default to 0, 0 and true.
 */
package net.wellavik.planner.features.gallery.video

data class PlayerState(
    var window: Int = 0,
    var position: Long = 0L,
    var whenReady: Boolean = true
)
