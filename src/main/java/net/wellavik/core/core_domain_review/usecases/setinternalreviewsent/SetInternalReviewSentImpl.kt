package net.wellavik.core.core_domain_review.usecases.setinternalreviewsent

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

internal class SetInternalReviewSentImpl(
    private val reviewRepository: ReviewRepository
) : SetInternalReviewSent {
    /**
     * Recording a sent review clears the stored review logic data, so the repository holds no
     * earlier review state afterwards.
     */
    override fun invoke() = reviewRepository.resetReviewsLogicData()
}
