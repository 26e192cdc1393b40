/*
 * Declares how update-prompt clicks are recorded and reset, and how a version string decides
 * whether the prompt shows or whether the app meets the recommended version.
 */
package net.wellavik.core.core_domain_updateapplayer.data.datasources.preferencesupdateapplayer

internal interface PreferencesUpdateAppLayerDataSource {
    /* Manage Interactions & Threshold */
    fun shouldShowUpdateAppLayer(currentVersion: String): Boolean
    fun resetUpdateAppLayerInteractions()

    /* App Alert */
    fun markCloseClickedOnUpdateAppAlert()
    fun markUpdateClickedOnUpdateAppAlert()

    /* Version */
    fun isAppInRecommendedVersion(currentVersion: String) : Boolean
}
