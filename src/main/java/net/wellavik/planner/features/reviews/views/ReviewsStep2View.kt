/*
 * Shows the second review step, where the user types text and either sends it or puts the rating
 * off. Assigning onSendClicked or onRateLater wires the send and later buttons. As in step 1, the
 * view scales in from its centre when attached, and animateClose shrinks it before calling the end
 * callback.
 */
package net.wellavik.planner.features.reviews.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.LinearLayout
import net.wellavik.libraries.android.extensions.hideKeyboard
import net.wellavik.planner.features.reviews.databinding.ViewReviewsStep2Binding
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

class ReviewsStep2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val viewBinding = ViewReviewsStep2Binding.inflate(LayoutInflater.from(context), this, true)

    var onSendClicked: ((rating: String) -> Unit)? = null
        set(value) {
            field = value
            viewBinding.send.setSafeOnClickListener {
                // The input is read when the button is clicked and then trimmed. For example, "
                // great app " arrives as "great app", and blank input arrives as an empty string.
                value?.invoke(viewBinding.input.text.toString().trim())
            }
        }

    var onRateLater: (() -> Unit)? = null
        set(value) {
            field = value
            viewBinding.later.setSafeOnClickListener {
                value?.invoke()
            }
        }

    fun animateClose(onEnd: (() -> Unit)?) {
        val animation = ScaleAnimation(
            1F,
            0F,
            1F,
            0F,
            Animation.RELATIVE_TO_SELF,
            0.5F,
            Animation.RELATIVE_TO_SELF,
            0.5F
        )
        animation.duration = 200
        // Holds the zero scale after the 200 ms shrink, so the view stays hidden when onEnd runs.
        animation.fillAfter = true
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                onEnd?.invoke()
            }

            override fun onAnimationStart(animation: Animation) {}
        })

        startAnimation(animation)
    }

    fun hideKeyboard() {
        // Passes the input field to the library's hideKeyboard extension on the context.
        context.hideKeyboard(viewBinding.input)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val animation = ScaleAnimation(
            0F,
            1F,
            0F,
            1F,
            Animation.RELATIVE_TO_SELF,
            0.5F,
            Animation.RELATIVE_TO_SELF,
            0.5F
        )
        animation.duration = 300
        animation.fillAfter = true

        startAnimation(animation)
    }
}
