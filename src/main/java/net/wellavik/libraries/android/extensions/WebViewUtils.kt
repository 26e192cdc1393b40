/*
 * Tears down WebViews and reads their default user agent; any failure in either is swallowed.
 */
package net.wellavik.libraries.android.extensions

import android.webkit.WebSettings
import android.webkit.WebView

fun WebView.destroyWebView() {
    runCatching {
        this.clearHistory()
        // NOTE: Clears RAM cache; DISK cache remains intact
        this.clearCache(false)
        this.loadUrl("about:blank")
        this.onPause()
        this.removeAllViews()
        this.destroyDrawingCache()
        this.destroy()
    }
}

/**
 * Reads the user agent and then destroys this WebView, so the view cannot be used afterwards. A
 * failure is printed and gives null.
 */
fun WebView.userAgent() = runCatching {
    val settings: WebSettings = this.settings
    val userAgent = settings.userAgentString
    this.destroyWebView()
    userAgent
}.onFailure { e -> e.printStackTrace() }.getOrNull()

fun WebView.getUserAgent(): String? = userAgent()
