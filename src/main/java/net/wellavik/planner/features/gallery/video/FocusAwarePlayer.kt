/*
 * Wraps a SimpleExoPlayer so that starting or stopping playback also takes or gives up Android
 * audio focus. Every other ExoPlayer call goes to the wrapped player. The focus listener pauses,
 * ducks or resumes playback as the system reports changes. On API 26 and later, focus uses a
 * single AudioFocusRequest; older versions use the deprecated listener calls.
 */
package net.wellavik.planner.features.gallery.video

import android.annotation.TargetApi
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Looper
import androidx.media.AudioAttributesCompat
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.SimpleExoPlayer
import timber.log.Timber

/** Duck and resume audio on app notifications and calls.  */
internal class FocusAwarePlayer(
        private val audioAttributes: AudioAttributesCompat,
        private val audioManager: AudioManager,
        private val player: SimpleExoPlayer
) : ExoPlayer by player {

    private val fullVolume: Float = 1.0f
    private val duckedVolume: Float = 0.2f
    /**
     * Set when focus is granted, or when a transient loss interrupts playback. The next
     * AUDIOFOCUS_GAIN resumes playback if it is set, then clears it.
     */
    private var hasAudioFocus: Boolean = false

    private val focusListener = AudioManager.OnAudioFocusChangeListener { focusChange: Int ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                if (hasAudioFocus || player.playWhenReady) {
                    // Writes to the wrapped player directly and not through this class's override,
                    // so resuming does not request focus again.
                    player.playWhenReady = true
                    player.volume = fullVolume
                }
                hasAudioFocus = false
            }
            AudioManager.AUDIOFOCUS_LOSS -> releaseAudioFocus()
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                // Remembers whether playback was wanted. For example, if playback is running when
                // a call arrives, this stores true, and the gain that follows restarts playback.
                hasAudioFocus = player.playWhenReady
                player.playWhenReady = false
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                if (player.playWhenReady) {
                    player.volume = duckedVolume
                }
            }
        }
    }

    /**
     * Lazy, so the API 26 class is built only on the SDK_INT >= 26 path. The same instance is
     * later passed to abandonAudioFocusRequest.
     */
    private val focusRequest by lazy { buildFocusRequest() }

    @TargetApi(Build.VERSION_CODES.O)
    private fun buildFocusRequest(): AudioFocusRequest {
        val builder: AudioFocusRequest.Builder = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setOnAudioFocusChangeListener(focusListener)
        val attributes: Any? = audioAttributes.unwrap()

        if (attributes != null && attributes is AudioAttributes) {
            builder.setAudioAttributes(attributes)
        }

        return builder.build()
    }

    private fun requestAudioFocus() {
        val requestResult: Int = if (android.os.Build.VERSION.SDK_INT >= 26) {
            audioManager.requestAudioFocus(focusRequest)
        } else {
            @Suppress("DEPRECATION")
            audioManager.requestAudioFocus(focusListener, audioAttributes.legacyStreamType, AudioManager.AUDIOFOCUS_GAIN)
        }

        if (requestResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            hasAudioFocus = true
            // Calls the listener directly, so playback starts at full volume through the same path
            // as a real gain.
            focusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        } else {
            Timber.tag("VideoSliderFragment").d("Playback not started: Audio focus request denied")
        }

    }

    private fun releaseAudioFocus() {
        player.playWhenReady = false

        if (android.os.Build.VERSION.SDK_INT >= 26) {
            audioManager.abandonAudioFocusRequest(focusRequest)
        } else {
            @Suppress("DEPRECATION")
            audioManager.abandonAudioFocus(focusListener)
        }

    }

    /**
     * Playing goes through an audio focus request, so playback starts only if focus is granted;
     * pausing always releases focus. Every other member is the wrapped player's own.
     */
    override fun setPlayWhenReady(playWhenReady: Boolean) {
        if (playWhenReady) {
            requestAudioFocus()
        } else {
            releaseAudioFocus()
        }
    }
}
