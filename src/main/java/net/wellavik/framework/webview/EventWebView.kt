/*
 * Sets up a WebView subclass. initWebView configures settings and the user agent, then calls the
 * subclass hook onReady. It then installs a WebViewClient and a WebChromeClient that pass page
 * start and finish, main-frame load errors, titles and URL overrides to one optional listener.
 * Requests whose URL contains "/assets/fonts/" are answered by FontResolver instead of the normal
 * load. Subclasses supply getInitialUrl and onReady; with loadInitialUrl false, startInitialLoad
 * must be called later to load the page.
 */
package net.wellavik.framework.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.GeolocationPermissions
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import net.wellavik.framework.network.ConnectionAware
import net.wellavik.framework.network.ConnectionInfoProvider
import net.wellavik.launcher.commons.utils.FontResolver
import net.wellavik.launcher.commons.utils.WebViewConfigurator
import net.wellavik.launcher.environment.providers.UrlProvider

/**
 * Base WebView with common setup shared across all app implementations.
 *
 * Handles:
 * - WebSettings (JS, cache, geolocation, database)
 * - WebViewClient lifecycle callbacks
 * - Font interception via FontResolver
 * - Debug mode enablement
 */
@SuppressLint("SetJavaScriptEnabled")
abstract class EventWebView(context: Context) : WebView(context), ConnectionAware, ConnectionInfoProvider {

    /**
     * Only one listener is held, so setting another replaces it; every callback uses a safe call,
     * so events before a listener is set are dropped.
     */
    private var listener: WebViewListener? = null

    /**
     * Set only by startInitialLoad and never reset.
     */
    var isInitialLoadStarted = false
        private set

    /**
     * Turns true at the first finished page of any URL and never goes back to false.
     */
    var isPageFinished = false
        private set

    /**
     * @param loadInitialUrl If true, loads [getInitialUrl] automatically.
     */
    fun initWebView(loadInitialUrl: Boolean = true) {
        enableDebugging()
        settings.apply {
            setGeolocationEnabled(true)
            setGeolocationDatabasePath(context.filesDir.path)
            javaScriptEnabled = true
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            domStorageEnabled = true
            databaseEnabled = true
            databasePath = context.getDir("database", Context.MODE_PRIVATE).path
        }
        // The user agent depends on the connection type at this moment; shouldOverrideUrlLoading
        // applies it again so later navigations follow connection changes.
        WebViewConfigurator.applyUserAgent(this, getConnectionType())

        // Runs after settings and the user agent are applied but before the clients are assigned,
        // so a webViewClient set inside onReady is replaced by the one below.
        onReady()

        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                isPageFinished = true
                listener?.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                listener?.onPageStarted(view, url, favicon)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Failures of subresources such as images or scripts are ignored; only a
                // main-frame failure reaches onLoadError, with the request URL.
                if (request?.isForMainFrame == true) {
                    listener?.onLoadError(view, request.url.toString())
                }
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                super.onReceivedHttpError(view, request, errorResponse)
                if (request?.isForMainFrame == true) {
                    listener?.onLoadError(view, request.url.toString())
                }
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                super.onReceivedSslError(view, handler, error)
                // Unlike the other two error callbacks, this reports for any frame and passes the
                // view's current URL, which can be null.
                listener?.onLoadError(view, view?.url)
            }

            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                val interceptedState = if (request != null && request.url.toString().contains("/assets/fonts/")) {
                    FontResolver.loadFontResponse(context, request.url)
                } else {
                    super.shouldInterceptRequest(view, request)
                }
                return interceptedState
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                view?.let { WebViewConfigurator.applyUserAgent(it, getConnectionType()) }
                // With no listener this returns false, and the WebView loads the URL itself.
                return listener?.onUrlOverride(view, url) ?: false
            }
        }

        setWebChromeClient(createChromeClient())

        if (loadInitialUrl) {
            startInitialLoad()
        }
    }

    abstract fun onReady()

    fun createChromeClient(): WebChromeClient {
        return object : WebChromeClient() {
            override fun onGeolocationPermissionsShowPrompt(
                origin: String,
                callback: GeolocationPermissions.Callback
            ) {
                // Grants location only to origins UrlProvider accepts; retain is false, so the
                // decision is not remembered and the prompt repeats.
                callback.invoke(origin, UrlProvider.isDomainOrigin(origin), false)
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                listener?.onReceivedTitle(view, title)
            }
        }
    }

    /**
     * Override to return the URL to load automatically on [initWebView].
     */
    abstract fun getInitialUrl(): String

    /**
     * Starts the initial page load of [getInitialUrl].
     */
    fun startInitialLoad() {
        // Set before loadUrl, so the flag is already true while the load runs.
        isInitialLoadStarted = true
        loadUrl(this, getInitialUrl())
    }

    fun enableDebugging() {
        // FLAG_DEBUGGABLE is set only in debuggable builds; setWebContentsDebuggingEnabled applies
        // to every WebView in the process, not just this one.
        if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
    }

    fun setOnWebViewEventListener(listener: WebViewListener?) {
        this.listener = listener
    }

    fun runJavascript(javascript: String) {
        // The null callback means any value the script returns is discarded.
        evaluateJavascript(javascript, null)
    }
}
