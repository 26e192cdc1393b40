package net.wellavik.core.core_domain_review.usecases.resetnumappsessions

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

/**
 * Holds the repository but never calls it in this class.
 */
class ResetNumAppSessionsImpl(
    private val reviewRepository: ReviewRepository
) : ResetNumAppSessions {
}
