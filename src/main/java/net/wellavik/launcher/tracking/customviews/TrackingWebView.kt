/*
 * Loads a tracking page and runs tracking scripts in it, holding them back until the page has
 * loaded. trackEvent starts the first load when needed. If the page has finished, the script runs
 * at once; otherwise it waits in pendingEvents. onPageFinished then runs the queued scripts in
 * order and empties the queue.
 */
package net.wellavik.launcher.tracking.customviews

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebView
import android.widget.Toast
import net.wellavik.framework.webview.EventWebView
import net.wellavik.framework.webview.WebViewListener
import net.wellavik.launcher.commons.utils.FeatureFlags
import net.wellavik.launcher.environment.providers.UrlProvider

class TrackingWebView(context: Context) : EventWebView(context), WebViewListener {

    /**
     * Scripts received before the page finished loading, kept in the order they arrived.
     */
    private val pendingEvents = mutableListOf<String>()

    init {
        setOnWebViewEventListener(this)
        initWebView(false)
    }

    override fun getInitialUrl(): String {
        return UrlProvider.getWebBaseUrl() + "/app-tracking.php"
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        flushPendingEvents()
    }

    override fun onLoadError(view: WebView?, url: String?) {
    }

    override fun onUrlOverride(view: WebView?, url: String?): Boolean {
        return false
    }

    override fun onReady() {
    }

    /**
     * Runs the script in the page, and when the debug flag is on also shows it in a long toast.
     */
    fun dispatchEvent(script: String) {
        runJavascript(script)
        if (FeatureFlags.isDebugEnabled()) {
            Toast.makeText(context, "Tracking to Analytics: $script", Toast.LENGTH_LONG).show()
        }
    }

    fun trackEvent(event: String) {
        // The page loads lazily on the first event rather than when the view is built.
        if (!isInitialLoadStarted) {
            startInitialLoad()
        }
        if (isPageFinished) {
            dispatchEvent(event)
        } else {
            pendingEvents.add(event)
        }
    }

    fun flushPendingEvents() {
        // Scripts run in queue order, and the queue is cleared afterwards so a later page finish
        // does not replay them.
        pendingEvents.forEach { dispatchEvent(it) }
        pendingEvents.clear()
    }
}
