/*
 * Answers by returning ReviewRepository.wasDontReviewSelected unchanged, so the stored flag and
 * its default value are decided by the repository.
 */
package net.wellavik.core.core_domain_review.usecases.wasdontreviewselected

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

internal class WasDontReviewSelectedImpl(
    private val reviewRepository: ReviewRepository,
) : WasDontReviewSelected {
    override operator fun invoke(): Boolean = reviewRepository.wasDontReviewSelected()
}
