/*
 * Forwards each invoke straight to ReviewRepository.avoidShowOnCurrentVersion, adding no checks,
 * state or result of its own.
 */
package net.wellavik.core.core_domain_review.usecases.avoidshowoncurrentversion

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

class AvoidShowOnCurrentVersionImpl(private val reviewRepository: ReviewRepository) : AvoidShowOnCurrentVersion {

    override operator fun invoke() = reviewRepository.avoidShowOnCurrentVersion()

}
