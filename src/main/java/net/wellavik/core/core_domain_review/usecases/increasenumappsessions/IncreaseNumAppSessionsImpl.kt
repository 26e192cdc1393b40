/*
 * Forwards every invoke to ReviewRepository.increaseNumAppSessions and does no counting itself, so
 * callers decide when a session counts.
 */
package net.wellavik.core.core_domain_review.usecases.increasenumappsessions

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

class IncreaseNumAppSessionsImpl(private val reviewRepository: ReviewRepository) : IncreaseNumAppSessions {

    override operator fun invoke() = reviewRepository.increaseNumAppSessions()

}
