/*
 * Shows an error panel with a title, a message and a retry control, and forwards retry taps to a
 * RetryListener. isUsLocale picks one of two retry styles: a progress state on the disabled
 * button, or a hidden button with a pulsing heart. The pulse is two AnimatorSets that start each
 * other from onAnimationEnd. It runs until stopHeart breaks the chain, which hide, detaching and
 * refreshRetryButton all do.
 */
package net.wellavik.planner.ui.views.connectionerror

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import net.wellavik.launcher.tracking.utils.TrackingHelper
import net.wellavik.planner.ui.StringRes
import net.wellavik.planner.ui.databinding.StateErrorBinding
import net.wellavik.planner.ui.extensions.setSafeOnClickListener
import org.koin.core.KoinComponent
import org.koin.core.inject
import java.util.Locale
import kotlin.math.roundToInt

class ConnectionErrorView
@JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), KoinComponent {

    private val viewBinding = StateErrorBinding.inflate(LayoutInflater.from(context), this, true)
    private var retryListener: RetryListener? = null
    private var pulseAnimator: AnimatorSet? = null
    private var restoreAnimator: AnimatorSet? = null

    private val analyticsUtils: TrackingHelper by inject()

    init {
        // Puts the button into its busy state, restarts the pulse from a clean state, then
        // notifies the listener. The busy state lasts until refreshRetryButton runs, directly or
        // through showMessage.
        viewBinding.btnRetry.setSafeOnClickListener {
            updateRetryButton()
            stopHeart()
            pulseHeart(500, true)
            retryListener?.onRetry()
        }
        refreshRetryButton()
        hide()
    }

    // Raising the minimum width to the current width before layout keeps the button from getting
    // narrower when its content changes.
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        viewBinding.btnRetry.minimumWidth = viewBinding.btnRetry.width
        super.onLayout(changed, l, t, r, b)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detaching nulls pulseAnimator through stopHeart, so after reattaching this restarts the
        // pulse only if the view and the heart are still visible.
        if (visibility == VISIBLE && viewBinding.ivHeart.visibility == VISIBLE && pulseAnimator == null) {
            pulseHeart(500, true)
        }
    }

    override fun onDetachedFromWindow() {
        stopHeart()
        super.onDetachedFromWindow()
    }

    private fun stopHeart() {
        // Listeners are removed before cancel because cancel fires onAnimationEnd, which would
        // otherwise start the other half of the pulse again.
        pulseAnimator?.removeAllListeners()
        pulseAnimator?.cancel()
        pulseAnimator = null
        restoreAnimator?.removeAllListeners()
        restoreAnimator?.cancel()
        restoreAnimator = null
    }

    fun hide() {
        stopHeart()
        this.visibility = INVISIBLE
    }

    private fun updateRetryButton() {
        // Disabling the button blocks further taps while the progress shows; in the other style
        // the heart takes the button's place.
        if (isUsLocale()) {
            viewBinding.btnRetry.showProgress {
                progressColor = viewBinding.btnRetry.textColors.defaultColor
                gravity = 2
            }
            viewBinding.btnRetry.isEnabled = false
        } else {
            viewBinding.btnRetry.visibility = INVISIBLE
            viewBinding.ivHeart.visibility = VISIBLE
        }
    }

    fun attachRetryListener(listener: RetryListener?, lifecycleOwner: LifecycleOwner) {
        // Also binds the button to lifecycleOwner through the progress-button library, before any
        // progress is shown on it.
        retryListener = listener
        lifecycleOwner.bindProgressButton(viewBinding.btnRetry)
    }

    /*
    The US variant shows a progress state on the retry button instead of the heart animation.
    */
    fun isUsLocale(): Boolean = Locale.getDefault().run {
        "uY".lowercase(this) == "us"
    }

    // Throws when the view has no layout params, which means it has not yet been added to a
    // parent. Margins are rounded, so 12.5f becomes 13. Params that are not MarginLayoutParams are
    // left unchanged, and the message is still shown.
    @Throws(IllegalAccessException::class)
    fun showWithMargins(
            isRetryable: Boolean,
            topMargin: Float,
            bottomMargin: Float,
            trackingInfo: String) {
        if (layoutParams == null) {
            throw IllegalAccessException("ConnectionErrorView has no layoutParams. Have you added it to a view?")
        }
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                width = LayoutParams.MATCH_PARENT
                height = LayoutParams.MATCH_PARENT
                setMargins(0, topMargin.roundToInt(), 0, bottomMargin.roundToInt())
            }
        }
        showMessage(isRetryable, trackingInfo)
    }

    fun showMessage(isRetryable: Boolean, trackingInfo: String) {
        // The event is tracked on every call, even when the view is already visible.
        analyticsUtils.trackEvent(context, "donut_worry_appeared", "info", trackingInfo)
        if (isRetryable) {
            viewBinding.tvTitle.text = context.getString(StringRes.ui_label_button_error_obnoxious)
            viewBinding.tvMessage.text = context.getString(StringRes.ui_label_top_error_hint)
        } else {
            viewBinding.tvTitle.text = context.getString(StringRes.ui_label_network_error)
            viewBinding.tvMessage.text = context.getString(StringRes.ui_label_network_error_hint)
        }
        refreshRetryButton()
        this.visibility = VISIBLE
    }

    // Stops the pulse, then returns the control to idle: progress cleared with the default label
    // and the button re-enabled, or the button shown and the heart hidden.
    fun refreshRetryButton() {
        stopHeart()
        if (isUsLocale()) {
            viewBinding.btnRetry.hideProgress(StringRes.ui_label_button_error_default)
            viewBinding.btnRetry.isEnabled = true
        } else {
            viewBinding.btnRetry.visibility = VISIBLE
            viewBinding.ivHeart.visibility = INVISIBLE
        }
    }

    // Trace from pulseHeart(500, true): wait 500 ms and grow to 1.25 over 200 ms;
    // restoreHeart(true) shrinks to 1 and calls pulseHeart(0, false), which grows again at once;
    // restoreHeart(false) then calls pulseHeart(500, true). The result is two beats, then a pause.
    private fun restoreHeart(isRetryable: Boolean) {
        if (!isUsLocale()) {
            restoreAnimator = AnimatorSet()
            with(restoreAnimator) {
                this?.startDelay = 0
                this?.duration = 200
                this?.playTogether(
                        ObjectAnimator.ofFloat(viewBinding.ivHeart, "scaleX", 1f),
                        ObjectAnimator.ofFloat(viewBinding.ivHeart, "scaleY", 1f)
                )
                this?.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        pulseHeart(if (isRetryable) 0 else 500, !isRetryable)
                    }
                })
                this?.start()
            }
        }
    }

    // Does nothing when isUsLocale is true, so in that style the chain never starts.
    private fun pulseHeart(delay: Long, isRetryable: Boolean) {
        if (!isUsLocale()) {
            pulseAnimator = AnimatorSet()
            with(pulseAnimator) {
                this?.startDelay = delay
                this?.duration = 200
                this?.playTogether(
                        ObjectAnimator.ofFloat(viewBinding.ivHeart, "scaleX", 1.25f),
                        ObjectAnimator.ofFloat(viewBinding.ivHeart, "scaleY", 1.25f)
                )
                this?.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        restoreHeart(isRetryable)
                    }
                })
                this?.start()
            }
        }
    }
}
