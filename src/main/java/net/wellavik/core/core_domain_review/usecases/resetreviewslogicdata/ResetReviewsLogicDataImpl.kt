/*
 * Forwards each invoke to ReviewRepository.resetReviewsLogicData, and the repository alone decides
 * which stored values get cleared.
 */
package net.wellavik.core.core_domain_review.usecases.resetreviewslogicdata

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

class ResetReviewsLogicDataImpl(
    private val reviewRepository: ReviewRepository
) : ResetReviewsLogicData {
    override operator fun invoke() = reviewRepository.resetReviewsLogicData()
}
