/*
 * Forwards the current version name unchanged to the repository's recommended-version check and
 * returns that Boolean, so the comparison rules belong entirely to whichever repository is
 * injected.
 */
package net.wellavik.core.core_domain_updateapplayer.usecases.isappinrecommendedversion

import net.wellavik.core.core_domain_updateapplayer.domain.repositories.UpdateAppLayerRepository

/**
 * Checks if the AppVersionName is the recommended one.
 */
class IsAppInRecommendedVersionUseCaseImpl(private val updateAppLayerRepository: UpdateAppLayerRepository) :
	IsAppInRecommendedVersionUseCase {

	override operator fun invoke(currentVersion: String): Boolean {
		return updateAppLayerRepository.isRecommendedVersion(currentVersion)
	}
}
