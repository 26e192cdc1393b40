package net.wellavik.core.core_domain_updateapplayer.usecases.markupdateclickedonupdateappalert

/**
 * Marks the Update Button has been clicked
 */
interface MarkUpdateClickedOnUpdateAppAlertUseCase {
	/**
	 * Records a tap on the Update button of the update alert.
	 */
	operator fun invoke()
}
