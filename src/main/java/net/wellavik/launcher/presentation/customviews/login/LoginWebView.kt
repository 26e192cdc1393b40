/*
 * Hosts the login or signup page in a WebView and links it to native callbacks through an injected
 * JavaScript proxy. Construction sets the event listener, binds the login-done callback and
 * initializes the view. When onReady fires, the proxy is reset, given all five callbacks and
 * registered as androidAppUsersProxy, the name the script in sendVerificaComSessionResult calls. A
 * connection error view is created on the first showConnectionError call and added to the parent
 * layout, and its retry calls onRetry, which reloads the current page.
 */
package net.wellavik.launcher.presentation.customviews.login

import android.annotation.SuppressLint
import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import net.wellavik.framework.network.ConnectionAware
import net.wellavik.framework.webview.EventWebView
import net.wellavik.framework.webview.WebViewListener
import net.wellavik.launcher.environment.providers.UrlProvider
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.classes.LoginJavascriptProxy
import net.wellavik.launcher.tracking.utils.TrackingEventBuilder
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView
import net.wellavik.planner.ui.views.connectionerror.RetryListener
import org.koin.core.KoinComponent
import org.koin.core.inject

class LoginWebView(
    activity: Activity,
    private val lifecycleOwner: LifecycleOwner,
    private val onUserHasLoggedListener: () -> Unit,
    webViewListener: WebViewListener?,
    private val onFacebookHasRequest: () -> Unit,
    private val onFacebookHasRequestWithCallback: (callback: String?) -> Unit,
    private val onGoogleHasRequest: () -> Unit,
    private val onGoogleHasRequestWithCallback: (callback: String?) -> Unit,
    private val useAlternateUrl: Boolean
) : EventWebView(activity),
    RetryListener,
    ConnectionAware,
    LoginSessionHost,
    KoinComponent {
    private lateinit var connectionErrorView: ConnectionErrorView
    /**
     * Starts false, and no code in this class changes it.
     */
    override var userHasLoggedInformed: Boolean = false
    /**
     * Koin resolves this lazily on first access, which happens during init through
     * bindUserLoggedListener.
     */
    private val javascriptProxyLoginWebView: LoginJavascriptProxy by inject()

    init {
        setOnWebViewEventListener(webViewListener)
        // Binds the login-done callback before any page loads, and onReady binds it again after
        // the reset.
        bindUserLoggedListener()
        initWebView()
    }

    /**
     * With useAlternateUrl true the signup URL loads; with false the login URL loads.
     */
    override fun getInitialUrl(): String = if (useAlternateUrl) UrlProvider.getSignupUrl() else UrlProvider.getLoginUrl()

    fun sendVerificaComSessionResult() {
        // This only reaches native code after onReady has registered the proxy as
        // androidAppUsersProxy, and the page's verificaComSession result goes to the proxy's
        // onVerificaComSessionResult.
        runJavascript("androidAppUsersProxy.onVerificaComSessionResult(verificaComSession());")
    }

    fun hideConnectionError() {
        // Does nothing until showConnectionError has created the view.
        if (this::connectionErrorView.isInitialized) {
            connectionErrorView.hide()
        }
    }

    fun bindUserLoggedListener() {
        javascriptProxyLoginWebView.loginDoneListener = onUserHasLoggedListener
    }

    fun showConnectionError() {
        // The view is built, given the retry listener and attached only once, and later calls
        // reuse it. If the parent is not a ViewGroup, the view is added to no layout.
        if (!this::connectionErrorView.isInitialized) {
            connectionErrorView = ConnectionErrorView(context).also { connectionErrorView ->
                connectionErrorView.attachRetryListener(this, lifecycleOwner)
                (this@LoginWebView.parent as? ViewGroup)?.addView(
                    connectionErrorView
                )
            }
        }
        val trackingEventPayload = TrackingEventBuilder().run {
            val sendEvent = true
            val className = "LoginWebView"
            val currentUrl = url
            val errorCode = -111
            val errorDescription = ""
            build(sendEvent, className, currentUrl, errorCode, errorDescription)
        }
        try {
            connectionErrorView.showWithMargins(true, 0f, 0f, trackingEventPayload)
        } catch (e: IllegalAccessException) {
            // Falls back to the plain message when the margin variant cannot be shown
            connectionErrorView.showMessage(true, trackingEventPayload)
        }
    }

    @SuppressLint("JavascriptInterface")
    override fun onReady() {
        // Reset runs first so it cannot undo the assignments below. Each callback then goes to the
        // listener named on its line, for example onFacebookHasRequest becomes
        // loginCancelListener.
        javascriptProxyLoginWebView.reset()
        javascriptProxyLoginWebView.loginDoneListener = onUserHasLoggedListener
        javascriptProxyLoginWebView.loginCancelListener = onFacebookHasRequest
        javascriptProxyLoginWebView.loginCaptchaListener = onFacebookHasRequestWithCallback
        javascriptProxyLoginWebView.loginRetryListener = onGoogleHasRequest
        javascriptProxyLoginWebView.loginTokenListener = onGoogleHasRequestWithCallback
        javascriptProxyLoginWebView.setUpBindings()
        // The page script must call this exact name, as sendVerificaComSessionResult does.
        this@LoginWebView.addJavascriptInterface(
            javascriptProxyLoginWebView,
            "androidAppUsersProxy"
        )
    }

    override fun onRetry() {
        // The error view's retry calls this, and it reloads whatever URL the WebView holds at that
        // moment.
        loadUrl(this, url)
    }
}
