/*
 * Shows the first card of the review flow inside a background layout and picks its title and
 * subtitle from showHappyMoments. Button clicks go to a ReviewsStep1Presenter built in init. The
 * init block fixes the order of setup: the inherited fields are set, the presenter is built, the
 * layout is inflated and its listeners bound, and then the texts are set. When the user moves to
 * step 2, this card builds a ReviewsStep2View, slides it in alongside itself and keeps it for
 * getReviewsStep2.
 */
package net.wellavik.launcher.reviews.presentation.reviewsstep1

import android.animation.Animator
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import net.wellavik.launcher.commons.data.utils.FontLoader
import net.wellavik.launcher.reviews.R
import net.wellavik.launcher.reviews.data.utils.ReviewConstants
import net.wellavik.launcher.reviews.presentation.reviewsstep2.ReviewsStep2View
import net.wellavik.launcher.reviews.presentation.views.ReviewsBackgroundView
import net.wellavik.launcher.tracking.utils.TrackingHelper

/**
 * First review step: a card offering the store review, feedback, or close.
 */
class ReviewsStep1View(
    viewContext: Context,
    rlReviewsBackground: RelativeLayout,
    rlContent: ViewGroup,
    private val showHappyMoments: Boolean,
    analyticsUtils: TrackingHelper
) : ReviewsBackgroundView(viewContext, analyticsUtils), ReviewsStep1Contract {

    /**
     * getViewContext returns this constructor argument, while the inherited code reads mContext.
     */
    private val viewContext: Context = viewContext
    private val presenter: ReviewsStep1Presenter
    private var reviewsStep2View: ReviewsStep2View? = null

    init {
        // The inherited fields must be set before inflation, since inflating and setting texts
        // read mContext.
        mContext = context // Initialize mContext via inherited property
        // Created before inflateLayout because the click listeners bound there call the presenter.
        presenter = ReviewsStep1Presenter(this, analyticsUtils)
        mRlReviewsBackground = rlReviewsBackground
        mRlContent = rlContent
        inflateLayout()
        setupTexts()
    }

    /**
     * The listener is stored in the presenter, not here, so it can be set any time after
     * construction.
     */
    override fun setReviewsActionListener(listener: ReviewsActionListener?) {
        presenter.setActionListener(listener)
    }

    /**
     * Slides this card off to the left by one screen width while step 2 slides in from the right
     * at the same duration.
     */
    override fun animateToStep2() {
        // Moves the card left by the full screen width; on a screen 1080 pixels wide, translationX
        // ends at -1080.
        animate()
            .translationX(-mContext.resources.displayMetrics.widthPixels.toFloat())
            .setDuration(ReviewConstants.getAnimationDuration().toLong())
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Step 2 is built when the exit animation starts so both cards move together.
                    val reviewsStep2View = ReviewsStep2View(
                        mContext,
                        mRlReviewsBackground,
                        mRlContent,
                        analyticsUtils
                    )
                    // Starts one screen width to the right, off screen, then animates to
                    // translation 0.
                    reviewsStep2View.x = mContext.resources.displayMetrics.widthPixels.toFloat()
                    // Example: a 1080x1920 screen gives a 864x1344 card, centred in the
                    // background.
                    val widthPx = (mContext.resources.displayMetrics.widthPixels * ReviewConstants.getWidthRatio()).toInt()
                    val heightPx = (mContext.resources.displayMetrics.heightPixels * ReviewConstants.getHeightRatio()).toInt()
                    val params = RelativeLayout.LayoutParams(widthPx, heightPx)
                    params.addRule(RelativeLayout.CENTER_IN_PARENT)
                    // Step 2 is added to the same background parent, as a sibling of this card.
                    mRlReviewsBackground.addView(reviewsStep2View, params)
                    reviewsStep2View.animate()
                        .translationX(0f)
                        .setDuration(ReviewConstants.getAnimationDuration().toLong())
                        .start()
                    // Kept so getReviewsStep2 can return it; it stays null until step 2 has begun.
                    this@ReviewsStep1View.reviewsStep2View = reviewsStep2View
                }

                override fun onAnimationEnd(animation: Animator) {
                    // No-op
                }

                // Step 2 is created in onAnimationStart and cancel does nothing. So once the exit
                // animation has started, step 2 exists even if that animation is cancelled.
                override fun onAnimationCancel(animation: Animator) {
                    // No-op
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // No-op
                }
            }).start()
    }

    override fun getReviewsStep2(): ReviewsStep2View? = reviewsStep2View

    override fun getViewContext(): Context = viewContext

    /**
     * These lookups are not null-safe, so the inflated layout must contain all three ids or
     * binding throws.
     */
    private fun bindClickListeners() {
        findViewById<TextView>(R.id.buttonStore).setOnClickListener { presenter.onStoreClicked() }
        findViewById<TextView>(R.id.buttonFeedback).setOnClickListener { presenter.onFeedbackClicked() }
        findViewById<AppCompatImageView>(R.id.imageClose).setOnClickListener { presenter.onCloseClicked() }
    }

    private fun inflateLayout() {
        // With attachToRoot set to true, the layout's children are added directly to this view.
        LayoutInflater.from(mContext).inflate(R.layout.reviews_step1, this, true)
        bindClickListeners()
    }

    /**
     * Unlike bindClickListeners, these lookups use safe calls, so a missing title or subtitle view
     * is skipped without error.
     */
    private fun setupTexts() {
        findViewById<TextView>(R.id.textTitle)?.apply {
            typeface = FontLoader.getProximaNovaLight(mContext)
        }
        findViewById<TextView>(R.id.textSubtitle)?.apply {
            typeface = FontLoader.getProximaNovaRegular(mContext)
        }

        // Both branches set the same two views and differ only in which string pair they load.
        if (showHappyMoments) {
            val title = mContext.getString(R.string.happy_moments_title)
            val subTitle = mContext.getString(R.string.happy_moments_subtitle)
            setTitleAndSubtitle(title, subTitle)
        } else {
            val title = mContext.getString(R.string.rating_step1_title)
            val subTitle = mContext.getString(R.string.rating_step1_subtitle)
            setTitleAndSubtitle(title, subTitle)
        }
    }

    /**
     * This looks each view up again on every call rather than holding a reference to it.
     */
    private fun setTitleAndSubtitle(title: String, subTitle: String) {
        findViewById<TextView>(R.id.textTitle)?.text = title
        findViewById<TextView>(R.id.textSubtitle)?.text = subTitle
    }

    /**
     * Grows the card from its centre on each attach; fillAfter keeps it at full size afterwards.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Scales from 0 to 1 on both axes. Each pivot is at 0.5 of the card's own size, so the
        // card grows from its centre.
        val scale = ScaleAnimation(
            0f, 1f,
            0f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        // This 300 ms duration is fixed here and does not depend on
        // ReviewConstants.getAnimationDuration.
        scale.duration = 300
        scale.fillAfter = true
        startAnimation(scale)
    }
}
