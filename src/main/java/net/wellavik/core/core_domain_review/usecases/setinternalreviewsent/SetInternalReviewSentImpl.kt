/*
 * Marks that an internal review was sent by delegating to the repository; this class holds no
 * state.
 */
package net.wellavik.core.core_domain_review.usecases.setinternalreviewsent

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

internal class SetInternalReviewSentImpl(
    private val reviewRepository: ReviewRepository
) : SetInternalReviewSent {
    override fun invoke() = reviewRepository.setInternalReviewSent()
}
