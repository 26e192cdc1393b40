/*
 * Declares what a web view screen's view model offers its screen: inflating, resuming and
 * destroying the web view, exposing tab and bar settings, tracking load and connection state,
 * driving navigation and JavaScript, and supplying the web view and Chrome clients. Only
 * signatures are declared here, so apart from the barsManager rule, call order and shared state
 * are up to each implementation.
 */
package net.wellavik.launcher.presentation.screens.webview.viewmodel

import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import net.wellavik.launcher.helpers.BarVisibilityController
import net.wellavik.launcher.presentation.screens.main.MainView
import net.wellavik.launcher.presentation.screens.providers.ProvidersFragmentHost
import net.wellavik.launcher.presentation.screens.webview.WebViewScreen
import net.wellavik.launcher.presentation.screens.webview.javascriptinterfacemanager.ToolbarManager
import net.wellavik.planner.ui.views.connectionerror.RetryListener
import net.wellavik.planner.ui.views.webview.NestedScrollWebView

/**
 * Extending RetryListener means any implementation can also be passed wherever a RetryListener is
 * expected.
 */
interface WebViewViewModel : RetryListener {

    // lifecycle
    fun inflateWebView(inflater: LayoutInflater, container: ViewGroup?, mainScreen: MainView?)
    /**
     * MainView is nullable here, in inflateWebView and in getMainScreen, so implementations must
     * handle having no main screen bound.
     */
    fun bindMainScreen(mainScreen: MainView?)
    fun onResume()
    fun onBackPressed()
    fun destroyWebView()

    // screen state / helpers
    fun getMainScreen(): MainView?
    fun getView(): WebViewScreen
    fun getTabIndex(): Int
    fun getTabHandler(): ProvidersFragmentHost?
    fun getToolbarHeight(): Float
    fun getBarHeight(): Int
    fun isCalledFromNative(): Boolean
    fun isCalledFromPlanningTools(): Boolean
    /**
     * Made by inflateWebView; reading it before the web view is inflated throws.
     */
    val barsManager: BarVisibilityController
    fun onToggleBars(show: Boolean)

    // ui state
    fun showRetry()
    fun setLoadState(loadState: Int)
    fun isOnline(): Boolean
    fun isWebViewReady(): Boolean
    fun shouldHandleNative(): Boolean
    fun isInitialized(): Boolean
    fun goBack(): Boolean
    fun clearCache()

    // events
    fun reloadFailedUrl()
    /**
     * The url is nullable in both load calls, so each implementation decides what a null url does.
     */
    fun loadUrlAndTrack(url: String?)

    // web view controls
    fun loadUrl(url: String?)
    fun scrollToTop()
    fun stopLoading()
    fun canGoBack(): Boolean
    fun getCurrentUrl(): String?
    fun getPageTitle(): String
    fun runJavascript(script: String?)
    fun setTitle(title: String?)
    fun setProgress(value: Int)
    fun setZoom(value: Float)

    // web view clients / interop
    fun getWebViewClient(): WebViewClient
    fun getWebChromeClient(): WebChromeClient
    /**
     * Nullable even though WebViewParams always carries a non-null ToolbarManager, so callers must
     * check the result.
     */
    fun getJavascriptInterfaces(): ToolbarManager?
    fun injectScript(script: String?)
    fun postMessage(visibility: String, lock: String)

    // page lifecycle for UI
    fun onPageStarted2()
    fun onPageFinished2()
    fun refreshBars()
    fun restoreBarsOnUiThread()

    // keyboard / navigation
    fun hideKeyboard()
    fun isSimpleLoginPath(): Boolean
    fun reloadPage()

    // web view attachment
    fun isWebViewReadyFor(
        mainScreen: MainView?,
        webView: NestedScrollWebView?
    ): Boolean
}
