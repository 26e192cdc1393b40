/*
 * Contract for marking the review as done through a parameterless invoke call.
 */
package net.wellavik.core.core_domain_review.usecases.setreviewdone

interface SetReviewDone {
    operator fun invoke()
}
