package net.wellavik.planner.features.gallery.video

import android.annotation.TargetApi
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Looper
import androidx.media.AudioAttributesCompat
import com.google.android.exoplayer2.o0
import com.google.android.exoplayer2.source.a0
import com.google.android.exoplayer2.source.l0
import com.google.android.exoplayer2.trackselection.k
import com.google.android.exoplayer2.w
import com.google.android.exoplayer2.w0
import com.google.android.exoplayer2.x
import com.google.android.exoplayer2.x0
import timber.log.Timber

/** Duck and resume audio on app notifications and calls.  */
internal class FocusAwarePlayer(
        private val audioAttributes: AudioAttributesCompat,
        private val audioManager: AudioManager,
        private val player: w0
) : x {

    private val fullVolume: Float = 1.0f
    private val duckedVolume: Float = 0.2f
    private var hasAudioFocus: Boolean = false

    /**
     * hasAudioFocus is reused here to mean the player was playing when a transient loss paused it,
     * so playback resumes on the next gain.
     */
    private val focusListener = AudioManager.OnAudioFocusChangeListener { focusChange: Int ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                // Resumes on gain only if playback was paused by a transient loss or is already
                // set to play, then restores full volume in case it was ducked.
                if (hasAudioFocus || player.i()) {
                    player.w(true)
                    player.y0(fullVolume)
                }
                // Cleared after use so a later gain does not resume playback that was never
                // interrupted.
                hasAudioFocus = false
            }
            AudioManager.AUDIOFOCUS_LOSS -> releaseAudioFocus()
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                // Records whether the player was playing so the matching gain knows whether to
                // resume it.
                hasAudioFocus = player.i()
                player.w(false)
            }
            // Ducking only lowers the volume to 0.2; the next gain puts it back to 1.0.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                if (player.i()) {
                    player.y0(duckedVolume)
                }
            }
        }
    }

    /**
     * Lazy so that AudioFocusRequest, which needs API 26, is built only on the API 26+ path.
     */
    private val focusRequest by lazy { buildFocusRequest() }

    @TargetApi(Build.VERSION_CODES.O)
    private fun buildFocusRequest(): AudioFocusRequest {
        val builder: AudioFocusRequest.Builder = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setOnAudioFocusChangeListener(focusListener)
        val attributes: Any? = audioAttributes.unwrap()

        // unwrap can return null or another type, so the attributes are set only when they are a
        // platform AudioAttributes.
        if (attributes != null && attributes is AudioAttributes) {
            builder.setAudioAttributes(attributes)
        }

        return builder.build()
    }

    private fun requestAudioFocus() {
        // API 26+ uses an AudioFocusRequest; older versions pass the listener and a stream type
        // directly.
        val requestResult: Int = if (android.os.Build.VERSION.SDK_INT >= 26) {
            audioManager.requestAudioFocus(focusRequest)
        } else {
            @Suppress("DEPRECATION")
            audioManager.requestAudioFocus(focusListener, audioAttributes.a(), AudioManager.AUDIOFOCUS_GAIN)
        }

        if (requestResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            // Set before the synthetic gain call so the listener resumes playback and sets full
            // volume.
            hasAudioFocus = true
            focusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        } else {
            Timber.tag("VideoSliderFragment").a("Playback not started: Audio focus request denied")
        }

    }

    /**
     * Pauses first, then gives up focus; a full focus loss also ends up here.
     */
    private fun releaseAudioFocus() {
        player.w(false)

        if (android.os.Build.VERSION.SDK_INT >= 26) {
            audioManager.abandonAudioFocusRequest(focusRequest)
        } else {
            @Suppress("DEPRECATION")
            audioManager.abandonAudioFocus(focusListener)
        }

    }

    /**
     * Playing goes through an audio focus request, so playback starts only if focus is granted;
     * pausing always releases focus.
     */
    override fun w(playWhenReady: Boolean) {
        if (playWhenReady) {
            requestAudioFocus()
        } else {
            releaseAudioFocus()
        }
    }

    /**
     * The remaining overrides pass straight through to the wrapped player.
     */
    override fun A(): Int {
        return player.A()
    }

    override fun C(): Int {
        return player.C()
    }

    override fun D(mediaSource: a0) {
        player.D(mediaSource)
    }

    override fun E(value: Int) {
        player.E(value)
    }

    override fun F(): Int {
        return player.F()
    }

    override fun I(): l0 {
        return player.I()
    }

    override fun J(): Int {
        return player.J()
    }

    override fun K(): x0 {
        return player.K()
    }

    override fun L(): Looper {
        return player.L()
    }

    override fun M(): Boolean {
        return player.M()
    }

    override fun N(): Long {
        return player.N()
    }

    override fun P(): k {
        return player.P()
    }

    override fun Q(index: Int): Int {
        return player.Q(index)
    }

    override fun S(): o0.b {
        return player.S()
    }

    override fun a() {
        return player.a()
    }

    override fun c(): com.google.android.exoplayer2.l0 {
        return player.c()
    }

    override fun d(): Boolean {
        return player.d()
    }

    override fun f(): Long {
        return player.f()
    }

    override fun g(windowIndex: Int, positionMs: Long) {
        player.g(windowIndex, positionMs)
    }

    override fun getCurrentPosition(): Long {
        return player.getCurrentPosition()
    }

    override fun getDuration(): Long {
        return player.getDuration()
    }

    override fun hasNext(): Boolean {
        return player.hasNext()
    }

    override fun hasPrevious(): Boolean {
        return player.hasPrevious()
    }

    override fun i(): Boolean {
        return player.i()
    }

    override fun k(enabled: Boolean) {
        player.k(enabled)
    }

    override fun l(): w {
        return player.l()
    }

    override fun n(): Boolean {
        return player.n()
    }

    override fun p(listener: o0.a) {
        player.p(listener)
    }

    override fun q(): Int {
        return player.q()
    }

    override fun t(listener: o0.a) {
        player.t(listener)
    }

    override fun u(): Int {
        return player.u()
    }

    override fun x(): o0.c {
        return player.x()
    }

    override fun y(): Long {
        return player.y()
    }

    override fun z(): Int {
        return player.z()
    }
}
