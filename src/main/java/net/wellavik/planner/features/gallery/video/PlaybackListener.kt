/*
 * Receives the playing state as a true or false value.
 */
package net.wellavik.planner.features.gallery.video

internal interface PlaybackListener {
    fun setPlaying(playing: Boolean)
}
