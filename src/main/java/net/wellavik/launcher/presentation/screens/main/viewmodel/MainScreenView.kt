package net.wellavik.launcher.presentation.screens.main.viewmodel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import java.net.URL
import net.wellavik.launcher.commons.legacycode.api.models.UserMenu
import net.wellavik.launcher.data.entities.maintab.MainTabItem
import net.wellavik.launcher.presentation.core.WebPageHost
import net.wellavik.launcher.presentation.screens.main.chat.ChatBubbleView
import net.wellavik.launcher.presentation.screens.main.moremenu.MoreMenuView
import net.wellavik.launcher.presentation.screens.main.reviews.ReviewsContract
import net.wellavik.launcher.presentation.screens.main.userstate.UserState
import net.wellavik.launcher.presentation.screens.providers.ProvidersFragmentHost
import net.wellavik.launcher.presentation.screens.webview.javascriptinterfacemanager.ToolbarManager
import net.wellavik.launcher.utils.ImageDownloader
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.httpclient.client.HttpCallSummary
import net.wellavik.libraries.lib_events.interfaces.EventStreams
import net.wellavik.navigation_structure.interfaces.NavigationEntry
import net.wellavik.planner.ui.views.connectionerror.RetryListener

/**
 * Implementers also have to satisfy RetryListener and ProvidersFragmentHost, so this view can be
 * passed wherever either of those is expected.
 */
interface MainScreenView : RetryListener, ProvidersFragmentHost {

    fun getViewState(): LiveData<ViewState>

    /**
     * The return type is nullable, so callers must handle a missing navigator instead of assuming
     * one is present.
     */
    fun getNavigator(): WebPageHost?

    fun refreshUi()

    fun handleIntent(intent: Intent): Unit

    fun getMoreMenu(): MoreMenuView

    fun getUserState(): UserState

    fun getReviewsScreen(): ReviewsContract

    fun isMenuOpen(): Boolean

    fun expandMenu()

    fun collapseMenu()

    /**
     * A null result is distinct from zero here, so callers should not treat the two the same way.
     */
    fun getPendingBadge(): Int?

    fun onNewIntent(intent: Intent)

    fun refreshContent()

    fun setProgressVisible(visible: Boolean)

    fun showError(error: String)

    fun setCallbackListener(addListener: Boolean, callback: EventStreams)

    fun onBackPressed()

    fun showToast(message: String)

    fun setToolbarVisible(visible: Boolean)

    fun attachContext(context: Context)

    fun initialize(context: Context)

    fun showEmptyMessage()

    fun isLoggedIn(): Boolean

    fun getResultHolder(): ImageDownloader.ImageDownloadListener

    fun onGUIDReceived(guid: String)

    fun showInfoDialog(title: String, message: String)

    fun showMessage(title: String, message: String)

    fun setRefreshing(refresh: Boolean)

    /**
     * Callers receive an io.reactivex.disposables.b and use it as that type.
     */
    fun getDisposables(): io.reactivex.disposables.b

    fun getChatScreen(): ChatBubbleView

    fun onRefresh()

    fun openWebView(
        url: String,
        title: String,
        preferredTitle: String,
        sendEvent: Boolean,
        toolbarManager: ToolbarManager
    )

    /**
     * Takes exactly the same parameters as openWebView, so the two can be swapped at a call site
     * without changing its arguments.
     */
    fun openWebViewWithCallback(
        url: String,
        title: String,
        preferredTitle: String,
        sendEvent: Boolean,
        toolbarManager: ToolbarManager
    )

    fun openConcierge(url: String, title: String)

    fun clearBackStack()

    fun setBadgeCount(badge: Int)

    fun setUserInfo(name: String, image: String)

    fun goHome()

    fun showTab(position: Int)

    fun getHeaderHeight(): Int

    fun clearCache()

    fun setEventListener(provider: EventStreams)

    fun showAlertWithTitle(title: String, message: String)

    fun startSession(url: URL, forceReload: Boolean)

    fun setBottomBarVisible(visible: Boolean)

    fun hideToolbar()

    fun showLoginPrompt()

    fun googleLogin()

    fun googleLoginWithCallback(token: String)

    fun setHttpClient(httpClient: HttpCallSummary)

    fun onPause()

    fun resetState()

    fun setSplashVisible(visible: Boolean)

    fun setUserGuid(guid: String)

    fun setNavigationEnabled(enabled: Boolean)

    fun showSplash()

    fun showMoreMenu()

    fun showTutorial()

    fun setSwipeEnabled(enabled: Boolean)

    /**
     * The list type is mutable, so callers are able to change the returned tabs in place.
     */
    fun getMainTabs(): MutableList<MainTabItem>

    fun facebookLoginWithCallback(token: String)

    fun updateProfile(name: String, image: String)

    fun openDeepLink(url: String, fromPush: Boolean)

    fun getCurrentTab(): Int

    fun appFacebookLogin()

    fun openUrl(value: String)

    fun handleLink(link: String)

    /**
     * currentUrl may be null but targetUrl may not. loadInMain defaults to false, so two-argument
     * calls never request loading in main. Callers get a Boolean back and must handle both
     * outcomes.
     */
    fun dispatchInnerNavigation(
        currentUrl: URL?,
        targetUrl: URL,
        loadInMain: Boolean = false
    ): Boolean

    fun setHomeHeaderImage()

    fun getTabIndex(): Int

    /**
     * Nullable result: callers must handle the case where no navigation structure is available.
     */
    fun getNavigationStructure(): NavigationEntry?

    fun setTitle(title: String)

    fun showHome()

    fun updateMenu(menuData: UserMenu)

    fun setBannerState(visible: Boolean, message: String, messageId: Int)

    fun setMenuLocked(locked: Boolean)

    fun showErrorDialog(title: String, message: String)

    fun hideMenu()

    fun scrollToTop()

    fun clearDisposables()

    fun setSwitchVisible(visible: Boolean)

    /**
     * Every parameter after url has a default (source 0, requiresAuth false, forceLoad false), so
     * makeMenuUrl(url) is a complete call. Changing a default silently changes every caller that
     * omits that argument.
     */
    fun makeMenuUrl(
        url: String,
        source: Int = 0,
        requiresAuth: Boolean = false,
        forceLoad: Boolean = false
    )

    fun showNotification(title: String, message: String, type: Int)

    fun onSaveInstanceState(outState: Bundle)

    fun setBadge(number: Int)

    fun onRestoreInstanceState(savedInstanceState: Bundle)

    fun hideBottomSheet()

    fun showPromo(promoId: String, source: String)

    fun showLoading()

    fun showBadge(count: Int)

    fun onResume()

    fun loadUrl(url: String, reload: Boolean)

    /**
     * body is nullable while route and title are not, so callers may omit only the body.
     */
    fun showProfileDialog(route: String, title: String, body: String?)

    fun onLoginSuccess()

    fun showLoginScreen()

    fun hideProgress()

    fun trackEvent(
        event: String,
        category: String,
        action: String
    )
}
