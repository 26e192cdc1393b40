package net.wellavik.core.core_domain_review.usecases.hasuserinteractedwithreviewsoncurrentversion

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

/**
 * Keeps a repository reference that no member here uses.
 */
class HasUserInteractedWithReviewsOnCurrentVersionImpl(
    private val reviewRepository: ReviewRepository
) : HasUserInteractedWithReviewsOnCurrentVersion {

}
