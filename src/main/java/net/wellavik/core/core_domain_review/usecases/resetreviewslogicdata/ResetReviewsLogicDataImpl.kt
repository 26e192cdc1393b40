package net.wellavik.core.core_domain_review.usecases.resetreviewslogicdata

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

/**
 * Holds the repository but never calls it in this class.
 */
class ResetReviewsLogicDataImpl(
    private val reviewRepository: ReviewRepository
) : ResetReviewsLogicData {
}
