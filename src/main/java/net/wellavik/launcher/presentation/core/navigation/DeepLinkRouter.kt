package net.wellavik.launcher.presentation.core.navigation

import net.wellavik.launcher.data.entities.maintab.MainTabItem
import net.wellavik.launcher.presentation.screens.main.MainView
import java.net.URL

/**
 * Routes deep links and in-app URLs to tabs or native screens instead of the web view.
 */
interface DeepLinkRouter {
    fun indexOfTab(urlString: String, mainTabList: List<MainTabItem>): Int

    fun openDeepLink(url: URL, tabIndex: Int, screen: Any?, position: Int)
    /**
     * Returns true when the link was handled natively, false when the caller should load it
     * normally.
     */
    fun handleDeepLink(
        mainView: MainView,
        tabIndex: Int,
        screen: Any?,
        url: URL?,
        nextURL: URL,
        supportedDomain: String,
        isNextURL: Boolean,
        isUserLoggedIn: Boolean,
        isNativeNewAppsflyer: Boolean = false,
        mainTabList: List<MainTabItem>
    ): Boolean

    fun isFolderEnabled(): Boolean
    fun isGuestListEnabled(): Boolean
}
