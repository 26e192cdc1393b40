package net.wellavik.core.core_domain_review.usecases.wasdontreviewselected

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

/**
 * Holds a repository but exposes no behaviour.
 */
internal class WasDontReviewSelectedImpl(
    private val reviewRepository: ReviewRepository,
) : WasDontReviewSelected
