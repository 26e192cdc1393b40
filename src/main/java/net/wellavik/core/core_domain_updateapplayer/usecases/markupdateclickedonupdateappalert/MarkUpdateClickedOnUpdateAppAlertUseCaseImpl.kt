/*
 * Records an update-button tap by delegating to the injected repository. It returns nothing, so
 * any stored state or side effect comes from the repository.
 */
package net.wellavik.core.core_domain_updateapplayer.usecases.markupdateclickedonupdateappalert

import net.wellavik.core.core_domain_updateapplayer.domain.repositories.UpdateAppLayerRepository

/**
 * Marks the Update Button has been clicked
 */
class MarkUpdateClickedOnUpdateAppAlertUseCaseImpl(private val updateAppLayerRepository: UpdateAppLayerRepository) :
	MarkUpdateClickedOnUpdateAppAlertUseCase {
	
	override operator fun invoke() {
		updateAppLayerRepository.markUpdateClicked()
	}
}
