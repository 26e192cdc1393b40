/*
 * Default player plumbing shared by hosts such as GalleryVideoFragment. attachPlayer builds a
 * VideoPlayerController from the host's PlayerState and view, and the other helpers forward to it.
 * Each helper uses a safe call, so before attachPlayer they do nothing. showPlayerView also sets
 * playbackRequested, which hosts read to decide between revealing and playing.
 */
package net.wellavik.planner.features.gallery.managers

import android.content.Context
import android.net.Uri
import android.view.View
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import net.wellavik.libraries.android.extensions.show
import net.wellavik.planner.features.gallery.video.PlayerState
import net.wellavik.planner.features.gallery.video.VideoPlayerController

interface VideoPlayerHost : Player.EventListener {
    var videoController: VideoPlayerController?
    val videoModel: PlayerState

    var playbackRequested: Boolean

    fun loadUrl(url: String?) {
        // A null or empty URL leaves the player unloaded.
        if (url.isNullOrEmpty()) {
            return
        }

        val uri = Uri.parse(url)
        videoController?.load(listOf(uri))
    }

    fun attachPlayer(context: Context, playerView: PlayerView) {
        // Replaces any existing controller each time it is called.
        videoController = VideoPlayerController(
            context, videoModel, playerView, this
        )
    }

    fun pausePlayback() {
        videoController?.pause()
    }

    fun playVideo() {
        videoController?.play()
    }

    fun showPlayerView(playerLayout: View?) {
        playerLayout?.show()
        // Set even when no controller exists yet.
        playbackRequested = true
        videoController?.showPlayer()
    }

    fun releasePlayer() {
        videoController?.release()
    }
}
