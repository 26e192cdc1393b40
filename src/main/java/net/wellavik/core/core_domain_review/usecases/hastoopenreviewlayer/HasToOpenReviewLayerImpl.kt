/*
 * Returns ReviewRepository.hasToOpenReviewLayer unchanged, so the prompt rules and the state they
 * read live entirely in the repository.
 */
package net.wellavik.core.core_domain_review.usecases.hastoopenreviewlayer

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

class HasToOpenReviewLayerImpl(
    private val reviewRepository: ReviewRepository
) : HasToOpenReviewLayer {
    override operator fun invoke(): Boolean = reviewRepository.hasToOpenReviewLayer()
}
