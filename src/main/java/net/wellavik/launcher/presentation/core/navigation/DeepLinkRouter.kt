/*
 * Defines how an incoming link becomes navigation on the main screen's tabs. The default route
 * reads the current tab, the signed-in state and the tab list from MainScreenView, delegates to
 * handleDeepLink, and reports the result before returning it.
 */
package net.wellavik.launcher.presentation.core.navigation

import net.wellavik.launcher.data.entities.maintab.MainTabItem
import net.wellavik.launcher.presentation.screens.main.MainView
import net.wellavik.launcher.presentation.screens.main.viewmodel.MainScreenView
import java.net.URL

interface DeepLinkRouter {
    fun indexOfTab(urlString: String, mainTabList: List<MainTabItem>): Int

    fun openDeepLink(url: URL, tabIndex: Int, screen: Any?, position: Int)
    /**
     * Returns whether the link was acted on. tabIndex is the tab currently shown, and nextURL is
     * the link being opened.
     */
    fun handleDeepLink(
        mainView: MainView,
        tabIndex: Int,
        screen: Any?,
        url: URL?,
        nextURL: URL,
        supportedDomain: String,
        isUserLogged: Boolean,
        returnToWeb: Boolean,
        calledFromPlanningTools: Boolean = false,
        mainTabList: List<MainTabItem>
    ): Boolean

    fun isFolderEnabled(): Boolean
    fun isGuestListEnabled(): Boolean

    /**
     * Routes a link opened on the main screen: the current tab, the signed-in state and the tabs
     * come from its view model; callback hears whether the link was taken.
     */
    fun route(
        mainView: MainView,
        navigationHost: Any?,
        viewModel: MainScreenView,
        lastUrl: URL?,
        url: URL,
        supportedDomain: String,
        language: String,
        isNativeScreen: Boolean,
        callback: ((Boolean) -> Unit)? = null
    ): Boolean {
        // The arguments are positional, so isNativeScreen fills returnToWeb and
        // calledFromPlanningTools is always false on this path.
        val handled = handleDeepLink(
            mainView, viewModel.getCurrentTab(), navigationHost, lastUrl, url, supportedDomain,
            viewModel.isLoggedIn(), isNativeScreen, false, viewModel.getMainTabs()
        )
        // The callback runs synchronously with the same value that is then returned, so callers
        // may use either one.
        callback?.invoke(handled)
        return handled
    }
}
