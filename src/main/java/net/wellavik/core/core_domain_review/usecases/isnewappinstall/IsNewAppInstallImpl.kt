/*
 * Returns ReviewRepository.isNewAppInstall unchanged and adds no logic, so the repository alone
 * sets what the answer means.
 */
package net.wellavik.core.core_domain_review.usecases.isnewappinstall

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

class IsNewAppInstallImpl(
    private val reviewRepository: ReviewRepository
) : IsNewAppInstall {
    override operator fun invoke(): Boolean = reviewRepository.isNewAppInstall()
}
