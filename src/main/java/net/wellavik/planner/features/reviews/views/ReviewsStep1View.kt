/*
 * Shows the first step of a review prompt, with a title, a subtitle and negative, positive and
 * close buttons from the inflated layout. The host wires the buttons by assigning the three
 * callback properties. The host can call setHappyMoments to switch both texts to the happy-moments
 * variants. The view scales in from its centre when attached, and animateClose shrinks it away
 * before running the caller's end callback.
 */
package net.wellavik.planner.features.reviews.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.LinearLayout
import net.wellavik.planner.features.reviews.R
import net.wellavik.planner.features.reviews.databinding.ViewReviewsStep1Binding
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

class ReviewsStep1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Picks the happy-moments texts over the default step 1 texts. It stays false until
     * setHappyMoments is called.
     */
    private var happyMoments: Boolean = false

    /**
     * This is declared above init, so the binding already exists when init calls updateTexts.
     */
    private val viewBinding = ViewReviewsStep1Binding.inflate(LayoutInflater.from(context), this, true)

    var onNegativeRating: (() -> Unit)? = null
        set(value) {
            field = value
            // The listener calls the lambda captured by this assignment, not the field as read at
            // click time.
            viewBinding.negativeOption.setSafeOnClickListener {
                value?.invoke()
            }
        }

    var onPositiveRating: (() -> Unit)? = null
        set(value) {
            field = value
            viewBinding.positiveOption.setSafeOnClickListener {
                value?.invoke()
            }
        }

    var onClose: (() -> Unit)? = null
        set(value) {
            field = value
            viewBinding.close.setSafeOnClickListener {
                value?.invoke()
            }
        }

    init {
        updateTexts()
    }

    fun setHappyMoments(happyMoments: Boolean) {
        this.happyMoments = happyMoments
        updateTexts()
    }

    // Happy-moments texts take precedence over the default step 1 texts
    private fun updateTexts() {
        // takeIf returns null when happyMoments is false, so the elvis falls back to the step 1
        // string.
        setTitle(
            context.getString(R.string.rating_happy_moments_title).takeIf { happyMoments }
                ?: context.getString(R.string.rating_step1_title)
        )
        setSubtitle(
            context.getString(R.string.rating_happy_moments_subtitle).takeIf { happyMoments }
                ?: context.getString(R.string.rating_step1_subtitle)
        )
    }

    private fun setSubtitle(text: String) {
        viewBinding.subtitle.text = text
    }

    private fun setTitle(text: String) {
        viewBinding.title.text = text
    }

    fun animateClose(onEnd: (() -> Unit)?) {
        // Shrinks the view from full size to zero on both axes, pivoting on its centre (0.5 of its
        // own width and height).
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
        // Keeps the view at zero scale after the animation, so it does not snap back before the
        // caller removes it.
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

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Grows the view from zero to full size around its centre over 300 ms, each time it is
        // attached to a window.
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
