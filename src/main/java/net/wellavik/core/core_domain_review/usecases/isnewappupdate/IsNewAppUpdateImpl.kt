/*
 * Hands currentVersion to ReviewRepository.isNewAppUpdate untouched and returns its answer, with
 * no trimming or validation done here.
 */
package net.wellavik.core.core_domain_review.usecases.isnewappupdate

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

class IsNewAppUpdateImpl(private val reviewRepository: ReviewRepository) : IsNewAppUpdate {

    override operator fun invoke(currentVersion: String): Boolean = reviewRepository.isNewAppUpdate(currentVersion)

}
