/*
 * Forwards each invoke to ReviewRepository.resetInstallOrUpdateDate, and the repository alone
 * decides what value the reset leaves behind.
 */
package net.wellavik.core.core_domain_review.usecases.resetinstallorupdatedate

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

class ResetInstallOrUpdateDateImpl(
    private val reviewRepository: ReviewRepository
) : ResetInstallOrUpdateDate {
    override operator fun invoke() = reviewRepository.resetInstallOrUpdateDate()
}
