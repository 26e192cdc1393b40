/*
 * Invoking the use case calls ReviewRepository.setReviewDone once, adding no logic, and returns
 * whatever that call returns.
 */
package net.wellavik.core.core_domain_review.usecases.setreviewdone

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

internal class SetReviewDoneImpl(
    private val reviewRepository: ReviewRepository,
) : SetReviewDone {
    override operator fun invoke() = reviewRepository.setReviewDone()
}
