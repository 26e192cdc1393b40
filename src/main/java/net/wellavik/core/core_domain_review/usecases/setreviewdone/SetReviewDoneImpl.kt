package net.wellavik.core.core_domain_review.usecases.setreviewdone

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

/**
 * Completion is recorded only by resetting the app session counter.
 */
internal class SetReviewDoneImpl(
    private val reviewRepository: ReviewRepository,
) : SetReviewDone {
    override operator fun invoke() = reviewRepository.resetNumAppSessions()
}
