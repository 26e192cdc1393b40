/*
 * Forwards the install-or-update time in epoch milliseconds straight to the review repository,
 * without validating or converting it.
 */
package net.wellavik.core.core_domain_review.usecases.setappinstalledorupdateddate

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

internal class SetAppInstalledOrUpdatedDateImpl(
    private val reviewRepository: ReviewRepository
) : SetAppInstalledOrUpdatedDate {
    override fun setDate(date: Long) = reviewRepository.setInstallOrUpdateDate(date)
}
