/*
 * Declares the hooks a reviews presenter gives the main screen: session open and close, prompt
 * scheduling, timing-state updates and back handling.
 */
package net.wellavik.launcher.presentation.screens.main.reviews

import net.wellavik.launcher.reviews.data.utils.ReviewTimingPolicy

interface ReviewsContract {

    fun onAppOpened()

    fun maybeShowReviews()
    fun isReviewShown(): Boolean

    fun updateState(state: ReviewTimingPolicy, minSessions: Int)

    fun onAppClosed()

    fun onBackPressed()
}
