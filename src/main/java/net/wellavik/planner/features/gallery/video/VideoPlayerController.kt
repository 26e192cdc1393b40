package net.wellavik.planner.features.gallery.video

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import androidx.media.AudioAttributesCompat
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import net.wellavik.libraries.media.classes.createMediaSource

/**
 * Owns the player of one video page: a [FocusAwarePlayer] over the served SimpleExoPlayer, shown in
 * [playerView]. Where playback stands (window, position, play when ready) is kept in [state] when the
 * player pauses or is released.
 */
class VideoPlayerController(
    private val context: Context,
    private val state: PlayerState,
    private val playerView: PlayerView,
    private val listener: Player.EventListener
) {

    private var player: FocusAwarePlayer? = null

    /**
     * Built lazily on first use and cached. The listener is added once per built player. Release
     * clears the cache, so the next call builds a fresh player.
     */
    private fun player(): FocusAwarePlayer = player ?: FocusAwarePlayer(
        AudioAttributesCompat.Builder()
            .setContentType(AudioAttributesCompat.CONTENT_TYPE_MOVIE)
            .setUsage(AudioAttributesCompat.USAGE_MEDIA)
            .build(),
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager,
        SimpleExoPlayer.Builder(context).build()
    ).also {
        it.addListener(listener)
        player = it
    }

    /** Prepares the videos, from where the state left them; playback waits for [showPlayer]. */
    fun load(uris: List<Uri>) {
        player().apply {
            setMediaSources(uris.map { createMediaSource(it, context) })
            prepare()
            // The seek comes after prepare and uses the saved window and position, so reloading
            // resumes where pause or release left off.
            seekTo(state.window, state.position)
        }
    }

    /** Puts the player on the screen and plays if the state says so. */
    fun showPlayer() {
        playerView.player = player()
        // Reads state.whenReady but does not write it; pause, release and play do.
        player().playWhenReady = state.whenReady
    }

    fun play() {
        state.whenReady = true
        player().playWhenReady = true
    }

    fun pause() {
        // Does nothing when no player exists yet, and never creates one.
        player?.let {
            save(it)
            it.playWhenReady = false
        }
    }

    fun release() {
        player?.let {
            save(it)
            it.removeListener(listener)
            it.release()
        }
        // Runs even when no player existed, so the view is always left detached.
        playerView.player = null
        player = null
    }

    private fun save(player: FocusAwarePlayer) {
        state.window = player.currentWindowIndex
        state.position = player.currentPosition
        state.whenReady = player.playWhenReady
    }
}
