/*
 * Holds fixed values for the review screens behind getters: an animation length, width and height
 * ratios for the review step, and a preference key.
 */
package net.wellavik.launcher.reviews.data.utils

object ReviewConstants {
    private const val ANIMATION_DURATION = 300
    private const val REVIEW_STEP_WIDTH_RATIO = 0.8f
    private const val REVIEW_STEP_HEIGHT_RATIO = 0.7f
    private const val HAS_DONE_REVIEW_KEY = "HAS_DONE_REVIEW"

    fun getAnimationDuration(): Int = ANIMATION_DURATION
    fun getWidthRatio(): Float = REVIEW_STEP_WIDTH_RATIO
    fun getHeightRatio(): Float = REVIEW_STEP_HEIGHT_RATIO
    fun getHasDoneReviewKey(): String = HAS_DONE_REVIEW_KEY
}
