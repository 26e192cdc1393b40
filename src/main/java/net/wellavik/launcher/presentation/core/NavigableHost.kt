/*
 * Navigation entry exposing its activity and web view model, with defaults that refuse back
 * navigation and ignore refresh toggling.
 */
package net.wellavik.launcher.presentation.core

import android.app.Activity
import net.wellavik.launcher.presentation.screens.webview.viewmodel.WebViewViewModel
import net.wellavik.navigation_structure.interfaces.NavigationEntry

interface NavigableHost : NavigationEntry {
    val hostActivity: Activity?
    val webViewModel: WebViewViewModel?
    fun canGoBack(): Boolean = false
    fun goBack(): Boolean = false
    fun setRefreshEnabled(enabled: Boolean) {}
}
