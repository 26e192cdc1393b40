/*
 * Contract through which provider screens reach their host: it exposes the current ProvidersScreen
 * and Activity and takes requests for messages, titles, navigation, URLs, results and reloads.
 */
package net.wellavik.launcher.presentation.screens.providers

import android.app.Activity

interface ProvidersController {
    val providersScreen: ProvidersScreen
    val activity: Activity
    fun showMessage(message: String?)
    fun showError()
    fun showEmpty()
    fun showTitle(title: String)
    fun hideLoading()
    fun refresh()
    fun onBack()
    fun navigateBack()
    fun setResult(selectable: Boolean, title: String)
    fun navigateTo(screen: String)
    fun openUrl(url: String?)
    fun showBanner()
    fun showDialog()
    fun close()
    fun reload()
}
