package net.wellavik.launcher.presentation.screens.webview.viewmodel

import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import net.wellavik.launcher.helpers.BarVisibilityController
import net.wellavik.launcher.presentation.screens.main.MainView
import net.wellavik.launcher.presentation.screens.webview.javascriptinterfacemanager.ToolbarManager
import net.wellavik.planner.ui.views.connectionerror.RetryListener
import net.wellavik.planner.ui.views.webview.NestedScrollWebView

/**
 * Contract between the web view screen and its state holder; as a RetryListener it also receives
 * retry taps from the connection error view.
 */
interface WebViewViewModel : RetryListener {

    // lifecycle
    fun inflateWebView(inflater: LayoutInflater, binding: ViewGroup, mainScreen: MainView)
    /**
     * Lets a new MainView replace the one given at inflation, so later calls reach the current
     * screen.
     */
    fun bindMainScreen(mainScreen: MainView)
    fun onResume()
    fun onStart()
    fun onLeave()

    // screen state / helpers
    fun getMainScreen(): MainView
    /**
     * Nullable: callers must handle no bar visibility controller being available.
     */
    fun getLauncherHelper(): BarVisibilityController?
    fun setFullscreen(full: Boolean)

    // ui state
    fun showRetry()
    fun getProgress(): Int
    fun isOnline(): Boolean
    fun isWebViewReady(): Boolean
    fun hasError(): Boolean
    fun isInitialized(): Boolean
    fun handleBackPress()
    fun clearCache()

    // events
    fun refresh()
    fun openExternal(url: String)

    // web view controls
    fun loadUrl(url: String?)
    fun reload()
    fun stopLoading()
    fun canGoBack(): Boolean
    fun getCurrentUrl(): String
    fun getPageTitle(): String
    fun setTitle(value: String)
    fun setProgress(value: Int)
    fun setZoom(value: Float)

    // web view clients / interop
    fun getWebViewClient(): WebViewClient
    fun getWebChromeClient(): WebChromeClient
    /**
     * Nullable: callers must handle the absence of a JavaScript toolbar bridge.
     */
    fun getJavascriptInterfaces(): ToolbarManager?
    fun injectScript(javascript: String)
    fun postMessage(type: String, payload: String?)

    // page lifecycle for UI
    fun onPageStarted()
    fun onPageFinished()
    fun hideProgress()

    // keyboard / navigation
    fun hideKeyboard()
    fun hasHistory(): Boolean
    fun reloadPage()

    // web view attachment
    fun attachWebView(
        mainScreen: MainView,
        webView: NestedScrollWebView
    ): Boolean
}
