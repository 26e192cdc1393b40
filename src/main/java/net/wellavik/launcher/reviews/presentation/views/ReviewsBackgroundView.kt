/*
 * Shrinks the view to nothing and then removes a background layout from its container. dismissView
 * runs a scale-to-zero animation, and only when that animation ends does it remove
 * mRlReviewsBackground from mRlContent, so both lateinit fields must be set before dismissing.
 */
package net.wellavik.launcher.reviews.presentation.views

import android.content.Context
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.LinearLayout
import android.widget.RelativeLayout
import net.wellavik.launcher.tracking.utils.TrackingHelper

open class ReviewsBackgroundView(var mContext: Context, var analyticsUtils: TrackingHelper) :
    LinearLayout(mContext) {

    lateinit var mRlReviewsBackground: RelativeLayout
    lateinit var mRlContent: ViewGroup


    fun dismissView() {
        // Scales from full size to zero on both axes, pivoting at half the view's own width and
        // height, which is its center.
        val anim = ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f)
        anim.duration = 200
        // fillAfter keeps the view collapsed after the animation, so it does not jump back to full
        // size before it is removed.
        anim.fillAfter = true
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                mRlContent.removeView(mRlReviewsBackground)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

        })
        startAnimation(anim)


    }
}
