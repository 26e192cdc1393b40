package net.wellavik.core.core_domain_review.usecases.hastoopenreviewlayer

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

/**
 * Holds the repository but never calls it in this class.
 */
class HasToOpenReviewLayerImpl(
    private val reviewRepository: ReviewRepository
) : HasToOpenReviewLayer {
}
