/*
 * Configures a WebView and forwards its page-loading, progress, title, error and geolocation
 * events to an optional WebViewListener, while giving a UserAgentListener a hook before loads.
 * Callers run initialize, which applies the settings and then installs the WebViewClient and
 * WebChromeClient. Those clients read the listener fields when each event arrives, so listeners
 * may be assigned after initialize. Loads started through loadUrl and in-page navigations both
 * call onBeforeLoad first. A response supplied by the listener's interceptor takes precedence over
 * the default one.
 */
package net.wellavik.planner.ui.fragments.modalwebview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.util.AttributeSet
import android.webkit.GeolocationPermissions
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * [WebView] que delega sus eventos en un [WebViewListener].
 */
@SuppressLint("SetJavaScriptEnabled")
class ModalWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {

    /**
     * Read on every callback rather than captured, so replacing or clearing it affects the next
     * event.
     */
    var webViewListener: WebViewListener? = null
    /**
     * Called before loadUrl and before each navigation decision in shouldOverrideUrlLoading.
     */
    var userAgentListener: UserAgentListener? = null
    private var pageFinished: Boolean = false

    /**
     * Empty hook that configureSettings runs before applying its own settings.
     */
    fun onPreConfigure() {}

    /**
     * Must run before the first load for these settings and clients to apply to it.
     */
    fun initialize() {
        configureSettings()
        configureClient()
        configureChromeClient()
    }

    /**
     * Aplicamos una configuracion por defecto
     */
    fun configureSettings() {
        onPreConfigure()
        // Habilitamos la localizacion
        settings.setGeolocationEnabled(true)
        // Geolocation data is kept in the app's private files directory.
        settings.setGeolocationDatabasePath(context.filesDir.path)
        settings.javaScriptEnabled = true
        // Compatibility mode lets a secure page load some insecure subresources, as the WebView
        // decides.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        settings.domStorageEnabled = true
        settings.setAppCacheEnabled(true)
        settings.databaseEnabled = true
        // getDir creates the private "database" directory if it is missing, so the path exists
        // before the WebView uses it.
        settings.databasePath = context.getDir("database", Context.MODE_PRIVATE).path
    }

    fun configureChromeClient() {
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                webViewListener?.onProgressChanged(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                webViewListener?.onReceivedTitle(view, title)
            }

            // The superclass is not called, so only the listener answers the prompt through
            // callback; with no listener set, nothing answers it.
            override fun onGeolocationPermissionsShowPrompt(
                origin: String,
                callback: GeolocationPermissions.Callback
            ) {
                webViewListener?.onGeolocationPermissionsShowPrompt(origin, callback)
            }
        }
    }

    /**
     * Configuramos el Web Client.
     *
     * Agregar un inteceptor a las llamadas del WebViewClient
     */
    fun configureClient() {
        this.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(webView: WebView, urlString: String) : Boolean {
                // Runs before the override decision, so the user agent can be changed for a
                // navigation the WebView may go on to load itself.
                userAgentListener?.onBeforeLoad(webView)
                // Without a listener the result is false, and the WebView loads the URL itself.
                return webViewListener?.shouldOverrideUrlLoading(webView, urlString) ?: false
            }

            override fun onPageStarted(view: WebView, urlString: String, favicon: Bitmap?) {
                super.onPageStarted(view, urlString, favicon)
                webViewListener?.onPageStarted(view, urlString, favicon)
            }

            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                super.onReceivedSslError(view, handler, error)
                webViewListener?.onReceivedSslError(view, handler, error)
            }

            override fun shouldInterceptRequest(
                view: WebView,
                request: WebResourceRequest
            ): WebResourceResponse? {
                // This callback runs off the main thread, so the listener's method must not touch
                // views. A non-null response from the listener is served in place of a network
                // load; null falls through to the default, which loads normally.
                webViewListener?.let {
                    val webResourceResponse = it.shouldInterceptRequest(view, request)
                    if (webResourceResponse != null) {
                        return webResourceResponse
                    }
                }
                return super.shouldInterceptRequest(view, request)
            }

            override fun onPageFinished(view: WebView, urlString: String) {
                super.onPageFinished(view, urlString)
                pageFinished = true
                webViewListener?.onPageFinished(view, urlString)
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                webViewListener?.onReceivedError(view, request, error)
            }

            override fun onReceivedHttpError(
                view: WebView,
                request: WebResourceRequest,
                errorResponse: WebResourceResponse
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                webViewListener?.onReceivedHttpError(view, request, errorResponse)
            }
        }
    }

    override fun loadUrl(url: String?) {
        // Programmatic loads get the same user-agent hook as navigations that pass through
        // shouldOverrideUrlLoading.
        userAgentListener?.onBeforeLoad(this)
        super.loadUrl(url)
    }
}
