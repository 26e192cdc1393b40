package net.wellavik.core.core_domain_review.usecases.setdontreview

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

/**
 * Holds the review repository but exposes no operations through its interface.
 */
internal class SetDontReviewImpl(
    private val reviewRepository: ReviewRepository
) : SetDontReview
