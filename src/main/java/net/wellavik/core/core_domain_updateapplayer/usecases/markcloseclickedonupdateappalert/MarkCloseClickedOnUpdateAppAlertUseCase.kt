package net.wellavik.core.core_domain_updateapplayer.usecases.markcloseclickedonupdateappalert

/**
 * Marks the Close Button has been clicked
 */
interface MarkCloseClickedOnUpdateAppAlertUseCase {
	/**
	 * Records a tap on the Close button of the update alert.
	 */
	operator fun invoke()
}
