/*
 * Shows a two-step password reset form: step one takes and checks an email, and step two shows a
 * success confirmation. The callback setters attach click handlers to the layout's buttons and
 * pass events to the caller. playResetAnimation cross-fades from step one to step two with
 * staggered fades, and resetToStepOne puts back the visibility and alpha values that animation
 * changed. The inflated binding is also exposed through the accessibility interface for step
 * announcements.
 */
package net.wellavik.planner.multi.onboarding.presentation.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import net.wellavik.libraries.android.extensions.gone
import net.wellavik.libraries.android.extensions.hideKeyboard
import net.wellavik.libraries.android.extensions.invisible
import net.wellavik.libraries.android.extensions.visible
import net.wellavik.libraries.base.extensions.isValidEmail
import net.wellavik.planner.multi.onboarding.R
import net.wellavik.planner.multi.onboarding.databinding.OnboardingBinding
import net.wellavik.planner.multi.onboarding.presentation.views.accessibility.ResetPasswordAccessibility
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

@Suppress("TooManyFunctions")
class ResetPasswordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    ResetPasswordAccessibility {

    /**
     * Passing this as the parent attaches the inflated layout straight into this FrameLayout.
     */
    private val binding =
        OnboardingBinding.inflate(LayoutInflater.from(context), this)

    override val viewBinding: OnboardingBinding
        get() = binding

    /**
     * A null field text reads as an empty string, so validation never sees null.
     */
    var email: String
        get() = viewBinding.resetEmail.text ?: ""
        set(value) {
            viewBinding.resetEmail.text = value
        }

    /**
     * Each assignment replaces both listeners with a submit closure bound to the new value. The
     * reset button and the keyboard done action therefore act the same way. A null value still
     * validates and shows the error, but passes nothing on.
     */
    var onResetPasswordClicked: ((String) -> Unit)? = null
        set(value) {
            // Validates the email before passing it on, otherwise shows the error on the field
            fun submit() {
                if (email.isValidEmail()) {
                    viewBinding.resetEmail.error = null
                    value?.invoke(email)
                } else {
                    viewBinding.resetEmail.error =
                        viewBinding.resetEmail.context.getString(R.string.invalid_email)
                    val errorMsg =
                        viewBinding.resetEmail.context.getString(R.string.error)
                    viewBinding.resetEmail.announceError(errorMsg)
                }
            }

            viewBinding.reset.setSafeOnClickListener { submit() }
            viewBinding.resetEmail.onDoneActionClick = { submit() }
            field = value
        }

    var onCancelClicked: (() -> Unit)? = null
        set(value) {
            viewBinding.cancel.setSafeOnClickListener {
                value?.invoke()
            }
            field = value
        }

    var onBackClicked: (() -> Unit)? = null
        set(value) {
            viewBinding.back.setSafeOnClickListener {
                value?.invoke()
            }
            field = value
        }

    /**
     * The animator runs from the view's current alpha to the target over FADE_DURATION, starting
     * after the given delay.
     */
    internal fun createFadeAnimator(view: View, alpha: Float, startDelay: Long): ValueAnimator =
        ObjectAnimator
            .ofFloat(view, View.ALPHA, alpha)
            .setDuration(FADE_DURATION)
            .apply {
                this.startDelay = startDelay
            }

    internal fun clearEmailFocus() {
        viewBinding.resetEmail.clearFocus()
    }

    fun playResetAnimation(onEnd: (() -> Unit)?) {
        val elements = listOf(
            viewBinding.cancel to 0L,
            viewBinding.reset to Delay.RESET,
            viewBinding.resetEmail to Delay.RESET_EMAIL,
            viewBinding.subtitle to Delay.SUBTITLE,
            viewBinding.success to Delay.SUCCESS,
            viewBinding.confirmation to Delay.CONFIRMATION,
            viewBinding.back to Delay.BACK
        )

        // Example: success starts at 525ms and ends at 825ms, while back starts at 675ms and ends
        // at 975ms.
        val animators = elements.map { (view, delay) ->
            // Step 1 views fade out, step 2 views fade in
            val alpha = if (
                view == viewBinding.success ||
                view == viewBinding.confirmation ||
                view == viewBinding.back
            ) 1f else 0f
            createFadeAnimator(view, alpha, delay)
        }

        // Indices follow the order of elements: 0 is cancel, 3 is subtitle and 4 is success.
        // Reordering the list moves these hooks.
        animators[0].addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                clearEmailFocus()
            }
        })

        // Subtitle ends at 525ms, the latest end among the step-one fades, so step one is removed
        // only once it has faded. Back becomes visible here while still at alpha 0, ahead of its
        // 675ms fade-in.
        animators[3].addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                viewBinding.contentStep1.gone()
                viewBinding.back.visible()
            }
        })

        animators[4].addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                viewBinding.contentStep2.visible()
            }
        })

        // Back has the largest delay and the same duration, so its end is the end of the whole
        // sequence.
        animators.last().addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onEnd?.invoke()
            }
        })

        // playTogether starts every animator at once, so the stagger comes only from each
        // startDelay.
        AnimatorSet().apply {
            playTogether(*animators.toTypedArray())
            start()
        }
    }

    /**
     * The keyboard is hidden before the step's accessibility announcement plays.
     */
    fun announceStep1() {
        hideKeyboard()
        viewBinding.playAccessibilityStep1()
    }

    fun announceStep2() {
        hideKeyboard()
        viewBinding.playAccessibilityStep2()
    }

    fun resetToStepOne() {
        viewBinding.apply {
            contentStep1.visible()
            contentStep2.gone()

            cancel.alpha = 1f
            reset.alpha = 1f
            reset.visible()

            resetEmail.alpha = 1f
            subtitle.alpha = 1f

            success.alpha = 0f
            confirmation.alpha = 0f
            back.alpha = 0f
            // Invisible keeps back's layout space, unlike gone on the step-two container.
            back.invisible()

            clearEmailFocus()
        }
    }

    internal fun clearEmail() {
        email = ""
    }

    /**
     * Step-one fades start 75ms apart, and step two begins 300ms after the last of them.
     */
    private object Delay {
        const val RESET = 75L
        const val RESET_EMAIL = 150L
        const val SUBTITLE = 225L
        const val SUCCESS = 525L
        const val CONFIRMATION = 600L
        const val BACK = 675L
    }

    private companion object {
        const val FADE_DURATION = 300L
    }
}
