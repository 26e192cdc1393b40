package net.wellavik.launcher.presentation.screens.webview

import com.google.android.material.appbar.AppBarLayout
import net.wellavik.launcher.presentation.core.WebPageHost
import net.wellavik.planner.ui.views.webview.NestedScrollWebView

interface WebViewScreen {
    /**
     * All four toolbar values are set together in one call, so callers must supply the full state
     * each time.
     */
    fun setToolbarState(showBack: Boolean, showRefresh: Boolean, showShareIcon: Boolean, title: String)
    fun appBar(): AppBarLayout
    fun webView(): NestedScrollWebView
    /**
     * Nullable, so callers must handle the case where no web page host is attached.
     */
    fun webFragment(): WebPageHost?
    fun onBackPressed()
    fun canGoBack(): Boolean
    fun refresh()
    fun showError()
    fun stopRefreshing()
    fun hideProgress()
    fun loadUrl(url: String)
    fun showProgress(show: Boolean)
    fun setProgressValue(progress: Int)
    fun reloadPage()
    fun onPause()
}
