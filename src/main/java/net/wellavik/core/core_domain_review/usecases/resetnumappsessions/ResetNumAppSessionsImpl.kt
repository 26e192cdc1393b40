/*
 * Forwards each invoke to ReviewRepository.resetNumAppSessions and keeps no counter of its own.
 */
package net.wellavik.core.core_domain_review.usecases.resetnumappsessions

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

class ResetNumAppSessionsImpl(
    private val reviewRepository: ReviewRepository
) : ResetNumAppSessions {
    override operator fun invoke() = reviewRepository.resetNumAppSessions()
}
