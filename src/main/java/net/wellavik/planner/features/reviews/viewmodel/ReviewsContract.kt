/*
 * Declares what the review screen can call on its view model: an observable ViewState, review-flow
 * actions with no return values, retry handling from RetryListener, and review submission.
 */
package net.wellavik.planner.features.reviews.viewmodel

import androidx.lifecycle.LiveData
import net.wellavik.core.core_domain_review.usecases.sendreview.SendReviewInput
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.ui.views.connectionerror.RetryListener

interface ReviewsContract : RetryListener {
    val state: LiveData<ViewState<*>>

    fun setReviewDone()
    fun setInternalReviewSent()
    fun remindMeLater()
    fun markUserInteracted()
    fun avoidShowOnCurrentVersion()
    fun increaseNumAppSessions()

    fun sendReview(input: SendReviewInput)
}
