/*
 * Shows the review overlay inside a given container. It reuses or creates a full-size background
 * layer found by tag, then centres a step-one review view on it at a fraction of the screen size.
 * Each show also records a timestamp and increments an open counter in preferences. Companion
 * helpers read and increment that counter and a session counter.
 */
package net.wellavik.launcher.reviews.presentation.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import net.wellavik.launcher.commons.data.utils.PrefsHelper
import net.wellavik.launcher.reviews.R
import net.wellavik.launcher.reviews.data.utils.ReviewConstants
import net.wellavik.launcher.reviews.presentation.reviewsstep1.ReviewsStep1Contract
import net.wellavik.launcher.reviews.presentation.reviewsstep1.ReviewsStep1View
import net.wellavik.launcher.tracking.utils.TrackingHelper
import net.wellavik.libraries.android.extensions.getColorCompat

class ReviewsDialogManager(private val mContext: Context,
                           private val mRlContent: ViewGroup,
                           private val analyticsUtils: TrackingHelper) {

    /**
     * Holds the view from the latest show call, and stays null until show runs.
     */
    private var currentView : ReviewsStep1Contract? = null

    fun show(fromLaunch: Boolean) {
        // Create the Reviews Overlay Background
        val rlReviewsBackground: RelativeLayout = getBackgroundLayout()
        // Size is a fraction of the screen. For example, a 1080 px wide screen with a ratio of 0.8
        // gives 864 px.
        val width = (mContext.resources.displayMetrics.widthPixels * ReviewConstants.getWidthRatio()).toInt()
        val height = (mContext.resources.displayMetrics.heightPixels * ReviewConstants.getHeightRatio()).toInt()
        val layoutParamsRating = RelativeLayout.LayoutParams(width, height)
        layoutParamsRating.addRule(RelativeLayout.CENTER_IN_PARENT)
        // Each call adds a new step-one view as a child of the shared background layer.
        currentView = ReviewsStep1View(mContext, rlReviewsBackground, mRlContent, fromLaunch, analyticsUtils)
        rlReviewsBackground.addView(currentView as View, layoutParamsRating)
        recordReviewsViewOpened(mContext)
    }

    fun createBackgroundLayout(): RelativeLayout {
        val rlReviewsBackground = RelativeLayout(mContext)
        rlReviewsBackground.setBackgroundColor(mContext.getColorCompat(R.color.reviews_background))
        // The tag lets getBackgroundLayout find this layer again instead of creating a second one.
        rlReviewsBackground.tag = "TAG_BACKGROUND_VIEW"
        // A clickable layer consumes touches, so views beneath the overlay do not receive them.
        rlReviewsBackground.isClickable = true
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mRlContent.addView(rlReviewsBackground, layoutParams)
        return rlReviewsBackground
    }

    fun getCurrentView() = currentView

    fun getBackgroundLayout(): RelativeLayout {
        // The existing background is reused, so repeated shows keep a single background layer in
        // the container.
        val view = mRlContent.findViewWithTag<RelativeLayout>("TAG_BACKGROUND_VIEW")
        return view ?: createBackgroundLayout()
    }

    companion object {
        fun getReviewsOpenedCount(context: Context): Int {
            return PrefsHelper.getInt2(context, "NUM_REVIEWS_VIEW_OPENED")
        }

        fun getSessionsDone(context: Context): Int {
            return PrefsHelper.getInt2(context, "NUM_SESSIONS_DONE")
        }

        fun recordReviewsViewOpened(context: Context) {
            // Stores the time of this opening, then increments the stored open count.
            PrefsHelper.putLong(context, "LAST_REVIEWS_VIEW_SHOW_TIMESTAMP", System.currentTimeMillis())
            val viewCount = getReviewsOpenedCount(context)
            // Read-then-write increment, so a stored count of 2 becomes 3.
            PrefsHelper.putInt(context, "NUM_REVIEWS_VIEW_OPENED", viewCount+1)
        }

        fun recordSessionDone(context: Context) {
            // Same read-then-write increment as the open counter, applied to the session count.
            val sessionsDone = getSessionsDone(context)
            PrefsHelper.putInt(context, "NUM_SESSIONS_DONE", sessionsDone+1)
        }
    }

}
