/*
 * Records the latest known app version by forwarding the given string unchanged to the review
 * repository's setLastKnownVersion.
 */
package net.wellavik.core.core_domain_review.usecases.setappversion

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

internal class SetAppVersionImpl(
    private val reviewRepository: ReviewRepository
) : SetAppVersion {
    override fun setAppVersion(appVersion: String) {
        reviewRepository.setLastKnownVersion(appVersion)
    }
}
