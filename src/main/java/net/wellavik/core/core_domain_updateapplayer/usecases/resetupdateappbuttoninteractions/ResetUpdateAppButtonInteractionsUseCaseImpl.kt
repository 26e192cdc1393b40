package net.wellavik.core.core_domain_updateapplayer.usecases.resetupdateappbuttoninteractions

import net.wellavik.core.core_domain_updateapplayer.domain.repositories.UpdateAppLayerRepository

/**
 * Resets whether the user tapped the "Update" or the "Close" button
 */
class ResetUpdateAppButtonInteractionsUseCaseImpl(private val updateAppLayerRepository: UpdateAppLayerRepository) :
	ResetUpdateAppButtonInteractionsUseCase {
	
	/**
	 * Delegates to the repository, after which the prompt is checked as if no button had been
	 * tapped.
	 */
	override operator fun invoke() {
		updateAppLayerRepository.resetUpdateAppButtonInteractions()
	}
}
