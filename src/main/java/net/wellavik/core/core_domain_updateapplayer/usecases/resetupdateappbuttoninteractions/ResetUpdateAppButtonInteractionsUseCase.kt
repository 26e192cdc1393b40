package net.wellavik.core.core_domain_updateapplayer.usecases.resetupdateappbuttoninteractions

/**
 * Resets whether the user tapped the "Update" or the "Close" button
 */
interface ResetUpdateAppButtonInteractionsUseCase {
	/**
	 * Clears any stored Update or Close tap.
	 */
	operator fun invoke()
}
