/*
 * Hosts the splash screen: onCreate builds the presenter with a navigator bound to this activity
 * and hands it the launch intent, and onStart attaches the activity for lifecycle tracking and
 * Branch. Meanwhile a Timer animates the title's three trailing dots by moving a transparent color
 * span every 500 ms, and it posts each redraw to the UI thread. finish cancels that timer, so the
 * presenter's call to finish also stops the animation.
 */
package net.wellavik.launcher.presentation.screens.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import java.util.Timer
import java.util.TimerTask
import net.wellavik.launcher.databinding.ActivitySplashScreenBinding
import net.wellavik.libraries.android.extensions.getColorCompat
import timber.log.Timber
import uy.com.casamiento.launcher.R

class SplashScreenActivity : AppCompatActivity(), SplashView {

    private val timer: Timer = Timer()
    /**
     * Number of trailing dots hidden. It cycles 3, 2, 1, 0 and back to 3 as ticks decrement it.
     */
    private var remainingDots = 3
    private lateinit var presenter: SplashPresenter

    override fun finish() {
        timer.cancel()
        super.finish()
    }

    override fun hideActionBar() {
        supportActionBar?.hide()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewBinding = ActivitySplashScreenBinding.inflate(layoutInflater)
        val rootView = viewBinding.root
        setContentView(rootView)
        setupTitle(viewBinding.text)

        presenter = createPresenter()
        presenter.handleIntent(intent)
    }

    private fun createPresenter(): SplashPresenter {
        return SplashPresenterImpl(this).apply {
            setNavigator(SplashNavigator(this@SplashScreenActivity))
        }
    }

    private fun setupTitle(titleText: TextView) {
        startDotsAnimation(titleText)
    }

    private fun startDotsAnimation(textView: TextView) {
        val text = getString(R.string.splash_screen_title) + "..."
        val spanText = SpannableString(text)
        val colorSpan = ForegroundColorSpan(getColorCompat(R.color.color_transparent))

        applyColoredDots(textView, spanText, colorSpan)

        // The first tick comes after 500 ms and the next ones every 500 ms, all on the Timer's own
        // thread.
        timer.scheduleAtFixedRate(ScheduledTick(textView, spanText, colorSpan), 500, 500)
    }

    private inner class ScheduledTick(
        private val textView: TextView,
        private val spanText: SpannableString,
        private val colorSpan: ForegroundColorSpan
    ) : TimerTask() {
        override fun run() {
            // Views cannot be touched from the Timer thread, so the redraw is posted to the UI
            // thread.
            runOnUiThread(UiUpdateRunnable())

            // Counting below zero wraps back to 3, which restarts the cycle with all dots hidden.
            if (--remainingDots == -1) {
                remainingDots = 3
            }
        }

        private inner class UiUpdateRunnable : Runnable {
            override fun run() {
                applyColoredDots(textView, spanText, colorSpan)
            }
        }
    }

    // Colors the last remainingDots characters of the title with the transparent color
    private fun applyColoredDots(
        textView: TextView,
        spanText: SpannableString,
        colorSpan: ForegroundColorSpan
    ) {
        try {
            // The same span object is reused, so each call moves its range instead of adding
            // another span. For example, a 10-character text with 2 hidden dots spans 8 to 10, and
            // a count of 0 gives an empty range that shows all dots.
            spanText.setSpan(
                colorSpan,
                spanText.length - remainingDots,
                spanText.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            textView.text = spanText
        } catch (e: Throwable) {
            // Failures are only logged, and the timer keeps running.
            Timber.e(e, "Error on SplashScreenActivity.setColoredDots() method")
        }
    }

    override fun getContext(): Context {
        return this
    }

    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stores the new intent so the next attachView in onStart reads its data.
        setIntent(intent)
    }
}
