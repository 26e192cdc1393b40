package net.wellavik.core.core_domain_updateapplayer.usecases.hastoshowapplayer

/**
 * Checks if we have to show the App Layer
 */
interface HasToShowAppUseCase {
	/**
	 * Delegates to the repository, which decides from the given version name.
	 */
	operator fun invoke(currentVersion: String): Boolean
}
