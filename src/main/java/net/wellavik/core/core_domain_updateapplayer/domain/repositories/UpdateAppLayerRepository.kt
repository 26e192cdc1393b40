/*
 * Declares the version checks and update or close button marks that the update-app use cases
 * delegate to.
 */
package net.wellavik.core.core_domain_updateapplayer.domain.repositories

interface UpdateAppLayerRepository {
	fun shouldShowUpdateApp(appVersionName: String): Boolean
	fun resetUpdateAppButtonInteractions()
	fun markCloseClicked()
	fun markUpdateClicked()
	fun isRecommendedVersion(appVersionName: String): Boolean
}
