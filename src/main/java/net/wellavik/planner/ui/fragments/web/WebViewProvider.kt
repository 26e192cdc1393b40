package net.wellavik.planner.ui.fragments.web

import android.webkit.WebView

/**
 * Provides access to a [WebView].
 */
interface WebViewProvider {
    /**
     * The view that callers get through this provider.
     */
    val webView: WebView
}
