/*
 * Answers whether the update-app layer should show for a version name by passing the name
 * unchanged to the repository and returning its answer.
 */
package net.wellavik.core.core_domain_updateapplayer.usecases.hastoshowapplayer

import net.wellavik.core.core_domain_updateapplayer.domain.repositories.UpdateAppLayerRepository

class HasToShowAppUseCaseImpl(private val updateAppLayerRepository: UpdateAppLayerRepository) :
	HasToShowAppUseCase {

	override operator fun invoke(currentVersion: String): Boolean {
		return updateAppLayerRepository.shouldShowUpdateApp(currentVersion)
	}
}
