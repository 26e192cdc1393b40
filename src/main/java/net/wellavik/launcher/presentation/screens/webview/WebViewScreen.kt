package net.wellavik.launcher.presentation.screens.webview

import com.google.android.material.appbar.AppBarLayout
import net.wellavik.launcher.presentation.core.WebPageHost
import net.wellavik.planner.ui.views.webview.NestedScrollWebView

interface WebViewScreen {
    /**
     * Shows the connection error: no internet or a failed page, whether the top and the bottom bar
     * are hidden (the error then moves up or down by a bar's height), and the error's tracking.
     * All four values are set together in one call.
     */
    fun setToolbarState(noInternet: Boolean, topHidden: Boolean, bottomHidden: Boolean, trackingInfo: String)
    fun hideConnectionError()
    /** The screen is the one the main screen shows now. */
    fun isScreenVisible(): Boolean
    fun appBar(): AppBarLayout
    fun webView(): NestedScrollWebView?
    /**
     * Nullable, so callers must handle the case where no web page host is attached.
     */
    fun webFragment(): WebPageHost?
    fun onBackPressed()
    fun canGoBack(): Boolean
    /** Sets the toolbar's back arrow up (it goes back in the page). */
    fun refresh()
    /** Sets the toolbar's tap up (it scrolls the page to its top). */
    fun showError()
    fun stopRefreshing()
    /** Shows or hides the page's loading indicator. */
    fun setRefreshEnabled(enabled: Boolean)
    fun hideProgress()
    /** Sets the toolbar's title. */
    fun loadUrl(url: String)
    /** Shows or hides the toolbar's back arrow. */
    fun showProgress(show: Boolean)
    fun setProgressValue(progress: Int)
    fun reloadPage()
    fun onPause()
}
