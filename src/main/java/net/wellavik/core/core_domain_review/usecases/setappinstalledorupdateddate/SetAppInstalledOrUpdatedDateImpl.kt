package net.wellavik.core.core_domain_review.usecases.setappinstalledorupdateddate

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

/**
 * Holds the review repository but exposes no operations through its interface.
 */
internal class SetAppInstalledOrUpdatedDateImpl(
    private val reviewRepository: ReviewRepository
) : SetAppInstalledOrUpdatedDate
