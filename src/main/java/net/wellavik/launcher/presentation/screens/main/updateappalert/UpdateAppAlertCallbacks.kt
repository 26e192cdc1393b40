/*
 * Hooks the update-alert flow calls to decide on, reset and record dialog taps.
 */
package net.wellavik.launcher.presentation.screens.main.updateappalert

interface UpdateAppAlertCallbacks {
    fun isNewAppUpdate(appVersion: String): Boolean
    fun resetIfRecommendedVersion(appVersion: String)
    fun onUpdateClicked()
    fun hasToShowAlert(appVersion: String): Boolean
    fun onCloseClicked()
}
