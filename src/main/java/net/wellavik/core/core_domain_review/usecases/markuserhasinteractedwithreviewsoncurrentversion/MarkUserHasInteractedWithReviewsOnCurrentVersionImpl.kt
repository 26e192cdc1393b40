/*
 * Forwards each invoke to ReviewRepository.markUserHasInteractedWithReviewsOnCurrentVersion and
 * stores nothing itself, so any record of the interaction lives only in the repository.
 */
package net.wellavik.core.core_domain_review.usecases.markuserhasinteractedwithreviewsoncurrentversion

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

class MarkUserHasInteractedWithReviewsOnCurrentVersionImpl(
    private val reviewRepository: ReviewRepository
) : MarkUserHasInteractedWithReviewsOnCurrentVersion {

    override fun invoke() {
        reviewRepository.markUserHasInteractedWithReviewsOnCurrentVersion()
    }
}
