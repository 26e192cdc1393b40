/*
 * Shows a single video from a URL in a fragment, using the player helpers of VideoPlayerHost. The
 * URL comes from newInstance and survives recreation through the saved-state bundle. onViewCreated
 * restores it, creates the controller through attachPlayer and then loads it. Visibility changes
 * from setUserVisibleHint and calls to startPlayback either reveal the player layout the first
 * time, which sets playbackRequested, or play directly on later calls. Losing visibility or
 * pausing pauses the player. Player callbacks hide the layout once ready or on error, and
 * onDestroy releases the player before dropping the binding.
 */
package net.wellavik.planner.features.gallery.fragments

import android.app.AlertDialog
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.ExoPlaybackException
import net.wellavik.libraries.android.extensions.hide
import net.wellavik.planner.features.gallery.GalleryStringIds
import net.wellavik.planner.features.gallery.databinding.FragmentGalleryVideoBinding
import net.wellavik.planner.features.gallery.managers.VideoPlayerHost
import net.wellavik.planner.features.gallery.video.PlaybackListener
import net.wellavik.planner.features.gallery.video.PlayerState
import net.wellavik.planner.features.gallery.video.VideoPlayerController

class GalleryVideoFragment : Fragment(), VideoPlayerHost {
    /**
     * Bundle key under which videoUrl is saved and restored.
     */
    private val urlKey = "URL"

    override var videoController: VideoPlayerController? = null

    override val videoModel: PlayerState by lazy { PlayerState() }

    private var videoUrl: String? = null
    private var binding: FragmentGalleryVideoBinding? = null
    /**
     * Last visibility reported by setUserVisibleHint, startPlayback or onPause.
     */
    private var userVisible = false
    /**
     * Set to true by showPlayerView, after which becoming visible plays the video instead of
     * revealing the layout again.
     */
    override var playbackRequested = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentGalleryVideoBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A non-empty saved URL wins; a null or empty saved value keeps the URL from newInstance
        // rather than clearing it.
        videoUrl = savedInstanceState?.getString(urlKey).takeUnless { it.isNullOrEmpty() } ?: videoUrl
        // With no inflated binding, the player is never set up.
        setupPlayerView(binding ?: return)
    }

    private fun setupPlayerView(binding: FragmentGalleryVideoBinding) {
        // The activity is told it is playing while the controls are GONE and not playing
        // otherwise, and only if it implements PlaybackListener.
        binding.playerView.setControllerVisibilityListener { visibility ->
            (activity as? PlaybackListener)?.setPlaying(visibility == View.GONE)
        }
        // The controller must exist before loadUrl, because loadUrl does nothing while
        // videoController is null.
        context?.let { attachPlayer(it, binding.playerView) }
        loadUrl(videoUrl)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) {
            videoUrl = savedInstanceState.getString(urlKey).takeUnless {
                it.isNullOrEmpty()
            } ?: videoUrl
        }

        // Hardware volume keys then adjust the music stream while this activity is in front.
        activity?.volumeControlStream = AudioManager.STREAM_MUSIC
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(urlKey, videoUrl)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        // A hint that arrives before the fragment's view is attached and visible only records
        // userVisible.
        if (isVisible) {
            when {
                userVisible && playbackRequested -> playVideo()
                userVisible && !playbackRequested -> showPlayerView(binding?.playerLayout)
                !userVisible -> {
                    binding?.let {
                        it.playerView.hideController()
                        pausePlayback()
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing here stops playback from continuing while the fragment is off screen.
        userVisible = false
        pausePlayback()
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        hidePlayerContainer()
        if (error != null) {
            showErrorDialog()
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // 3 is the player's ready state
        if (playbackState == 3) {
            hidePlayerContainer()
        }
    }

    /**
     * Follows the same choice as a visible setUserVisibleHint: the first call reveals the layout
     * and later calls play.
     */
    fun startPlayback() {
        userVisible = true
        if (!playbackRequested) {
            showPlayerView(binding?.playerLayout)
        } else {
            playVideo()
        }
    }

    fun hidePlayerContainer() {
        binding?.playerLayout?.hide()
    }

    private fun showErrorDialog() {
        val builder = AlertDialog.Builder(context)
        builder.setMessage(GalleryStringIds.titleRes)
        builder.setNegativeButton(GalleryStringIds.subtitleRes) { dialog, _ ->
            dialog.dismiss()
        }
        builder.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
        // The player is released first, while the controller still exists.
        binding = null
    }

    companion object {
        /**
         * The URL is stored in a field rather than in arguments, so only onSaveInstanceState
         * carries it across recreation.
         */
        fun newInstance(url: String) = GalleryVideoFragment().apply { videoUrl = url }
    }
}
