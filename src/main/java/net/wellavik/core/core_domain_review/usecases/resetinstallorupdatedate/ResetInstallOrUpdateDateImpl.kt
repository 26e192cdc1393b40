package net.wellavik.core.core_domain_review.usecases.resetinstallorupdatedate

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

/**
 * Holds the repository but never calls it in this class.
 */
class ResetInstallOrUpdateDateImpl(
    private val reviewRepository: ReviewRepository
) : ResetInstallOrUpdateDate {
}
