/*
 * Records a close-button tap by delegating to the injected repository. It returns nothing, so any
 * stored state or side effect comes from the repository.
 */
package net.wellavik.core.core_domain_updateapplayer.usecases.markcloseclickedonupdateappalert

import net.wellavik.core.core_domain_updateapplayer.domain.repositories.UpdateAppLayerRepository

/**
 * Marks the Close Button has been clicked
 */
class MarkCloseClickedOnUpdateAppAlertUseCaseImpl(private val updateAppLayerRepository: UpdateAppLayerRepository) :
	MarkCloseClickedOnUpdateAppAlertUseCase {
	
	override operator fun invoke() {
		updateAppLayerRepository.markCloseClicked()
	}
}
