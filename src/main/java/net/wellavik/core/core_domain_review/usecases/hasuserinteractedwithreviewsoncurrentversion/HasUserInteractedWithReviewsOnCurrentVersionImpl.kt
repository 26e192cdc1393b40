/*
 * Returns the repository's hasUserInteractedWithReviewsOnCurrentVersion answer unchanged on every
 * call, and holds no state, so it never caches an old result.
 */
package net.wellavik.core.core_domain_review.usecases.hasuserinteractedwithreviewsoncurrentversion

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

class HasUserInteractedWithReviewsOnCurrentVersionImpl(
    private val reviewRepository: ReviewRepository
) : HasUserInteractedWithReviewsOnCurrentVersion {
    override operator fun invoke(): Boolean = reviewRepository.hasUserInteractedWithReviewsOnCurrentVersion()
}
