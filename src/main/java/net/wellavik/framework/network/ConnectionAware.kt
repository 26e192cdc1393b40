package net.wellavik.framework.network

import android.webkit.WebView

/**
 * A screen whose web pages are loaded with the current connection type, sent in the same
 * "x-app-connection-type" header as the app's API requests.
 */
interface ConnectionAware : ConnectionTypeProvider {
    /**
     * A null URL or a null web view loads nothing.
     */
    fun loadUrl(webView: WebView?, url: String?) {
        url?.let { webView?.loadUrl(it, mapOf("x-app-connection-type" to getConnectionType())) }
    }
}
