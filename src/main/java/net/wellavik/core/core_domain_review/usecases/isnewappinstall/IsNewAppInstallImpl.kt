package net.wellavik.core.core_domain_review.usecases.isnewappinstall

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

/**
 * Holds the repository but never calls it in this class.
 */
class IsNewAppInstallImpl(
    private val reviewRepository: ReviewRepository
) : IsNewAppInstall {
}
