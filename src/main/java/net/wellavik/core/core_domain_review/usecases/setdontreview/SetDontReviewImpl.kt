/*
 * Records the user's never-review choice; invoking the use case simply calls setDontReview on the
 * review repository.
 */
package net.wellavik.core.core_domain_review.usecases.setdontreview

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

internal class SetDontReviewImpl(
    private val reviewRepository: ReviewRepository
) : SetDontReview {
    override operator fun invoke() = reviewRepository.setDontReview()
}
