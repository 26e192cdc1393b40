/*
 * Declares what the step 1 presenter may ask of its card: passing on the action listener,
 * dismissing, moving to step 2, and reaching the step 2 view and the context.
 */
package net.wellavik.launcher.reviews.presentation.reviewsstep1

import android.content.Context

import net.wellavik.launcher.reviews.presentation.reviewsstep2.ReviewsStep2View

/**
 * View contract the step 1 presenter drives.
 */
interface ReviewsStep1Contract {
    fun setReviewsActionListener(listener: ReviewsActionListener?)
    fun dismissView()
    fun animateToStep2()
    fun getReviewsStep2(): ReviewsStep2View?
    fun getViewContext(): Context
}
