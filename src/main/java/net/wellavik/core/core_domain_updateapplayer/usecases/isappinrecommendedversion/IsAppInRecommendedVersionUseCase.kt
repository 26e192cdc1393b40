package net.wellavik.core.core_domain_updateapplayer.usecases.isappinrecommendedversion

/**
 * Checks if the AppVersionName is the recommended one.
 */
interface IsAppInRecommendedVersionUseCase {
	/**
	 * True when the given version name matches the recommended one.
	 */
	operator fun invoke(currentVersion: String): Boolean
}
