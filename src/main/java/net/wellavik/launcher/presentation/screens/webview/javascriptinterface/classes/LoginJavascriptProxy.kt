/*
 * Exposes the login page's script calls to the app in the same way as the chat proxy, adding
 * LoginBridge's social sign-in entry points to the session, tracking and Pusher calls. Each
 * @JavascriptInterface method forwards to a bridge interface's default body. Those bodies reach
 * the app through getters over the listener vars, which are read afresh on every call. reset()
 * nulls all listeners in one step, after which every action and callback reads null until the host
 * assigns new ones.
 */
package net.wellavik.launcher.presentation.screens.webview.javascriptinterface.classes

import android.webkit.JavascriptInterface
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.interfaces.LoginBridge
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.interfaces.PusherBridge
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.interfaces.SessionBridge
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.interfaces.TrackingBridge

/**
 * Four bridges are implemented by one object. Supertype order has no effect on the forwarding
 * below, because each call names its interface explicitly with super<...>.
 */
class LoginJavascriptProxy :
    LoginBridge,
    SessionBridge,
    TrackingBridge,
    PusherBridge {

    /**
     * The listener names don't match the properties they feed. For example, googleLoginAction
     * reads loginCloseListener, closeAction reads loginMinimizeListener and facebookCallback reads
     * loginSuccessListener. A host binding handlers has to follow the getters below rather than
     * the names.
     */
    var loginTokenListener:       ((String?) -> Unit)?                     = null
    var loginCloseListener:       (() -> Unit)?                           = null
    var loginErrorListener:       ((String?) -> Unit)?                     = null
    var loginHideListener:        (() -> Unit)?                           = null
    var loginSuccessListener:     ((String?) -> Unit)?                     = null
    var loginFailureListener:     ((String?) -> Unit)?                     = null
    var loginStartListener:       ((String?) -> Unit)?                     = null
    var loginStatusListener:      ((String?) -> Unit)?                     = null
    var loginPusherListener:      ((String?, String?) -> Unit)?             = null
    var loginResultListener:      ((String?, String?, Int, String?) -> Unit)? = null
    var loginCompleteListener:    ((String?, String?, Boolean) -> Unit)?    = null
    var loginDoneListener:        (() -> Unit)?                           = null
    var loginVisibilityListener:  ((Int, Boolean) -> Unit)?               = null
    var loginMinimizeListener:    ((Int, Boolean) -> Unit)?               = null
    var loginSizeListener:        ((Int) -> Unit)?                        = null
    var loginMessageListener:     ((String?, Int, Int) -> Unit)?           = null
    var loginPusherCloseListener:  (() -> Unit)?                          = null
    var loginPusherHideListener:   (() -> Unit)?                          = null
    var loginPusherInitListener:   ((String?, String?) -> Unit)?            = null
    var loginPusherRunListener:    ((String?, String?) -> Unit)?            = null
    var loginCancelListener:       (() -> Unit)?                          = null
    var loginCaptchaListener:      ((String?) -> Unit)?                    = null
    var loginRetryListener:        (() -> Unit)?                          = null

    /** Drops every listener, so a page made ready again starts from the ones bound after it. */
    fun reset() {
        // These are plain assignments; no listener is invoked. The overrides read the listeners
        // through getters instead of holding copies, so after this runs every action and callback
        // below reads null. openAction is null throughout.
        loginTokenListener = null; loginCloseListener = null; loginErrorListener = null
        loginHideListener = null; loginSuccessListener = null; loginFailureListener = null
        loginStartListener = null; loginStatusListener = null; loginPusherListener = null
        loginResultListener = null; loginCompleteListener = null; loginDoneListener = null
        loginVisibilityListener = null; loginMinimizeListener = null; loginSizeListener = null
        loginMessageListener = null; loginPusherCloseListener = null; loginPusherHideListener = null
        loginPusherInitListener = null; loginPusherRunListener = null; loginCancelListener = null
        loginCaptchaListener = null; loginRetryListener = null
    }

    /**
     * Fixed label with no backing field; each read returns the same literal.
     */
    val loginTag get() = "JavascriptProxy-LoginWV"

    // Callbacks read by the bridge interfaces, backed by the listeners above
    override val facebookLoginAction get() = loginHideListener
    // The page's appOpenPusher only records the chatbot flag; nothing is opened from here.
    override val openAction: (() -> Unit)? = null
    /**
     * Custom getters with no stored value. Binding a listener after construction, or clearing one
     * through reset(), is seen by the next page call that reaches these properties.
     */
    override val facebookCallback get() = loginSuccessListener
    override val googleLoginAction get() = loginCloseListener
    override val googleCallback get() = loginErrorListener
    override val loggedCallback get() = loginFailureListener
    override val guidCallback get() = loginStartListener
    override val sessionCallback get() = loginStatusListener
    override val trackingCallback get() = loginPusherListener
    override val initAction get() = loginResultListener
    override val triggerAction get() = loginCompleteListener
    override val minimizeAction get() = loginVisibilityListener
    override val closeAction get() = loginMinimizeListener
    override val hideAndCloseAction get() = loginSizeListener
    override val messageAction get() = loginMessageListener
    override val deactivateAction get() = loginPusherCloseListener
    override val hideAction get() = loginPusherHideListener
    override val runJavascriptAction get() = loginPusherInitListener
    override val conciergeAction get() = loginPusherRunListener

    @JavascriptInterface override fun appFacebookLogin() =
        super<LoginBridge>.appFacebookLogin()

    @JavascriptInterface override fun googleLogin() =
        super<LoginBridge>.googleLogin()

    /**
     * The no-argument form and the base64ExtraParams form below are separate script entry points
     * with the same name. Page script picks one by argument count.
     */
    @JavascriptInterface override fun facebookLoginWithCallback() =
        super<LoginBridge>.facebookLoginWithCallback()

    @JavascriptInterface override fun googleLoginWithCallback() =
        super<LoginBridge>.googleLoginWithCallback()

    /**
     * Session calls go to SessionBridge and trackNative goes to TrackingBridge. Their callbacks
     * read loginFailureListener, loginStartListener, loginStatusListener and loginPusherListener
     * respectively.
     */
    @JavascriptInterface override fun isLogged(isLogged: String?) =
        super<SessionBridge>.isLogged(isLogged)

    @JavascriptInterface override fun onGUIDReceived(originId: String?) =
        super<SessionBridge>.onGUIDReceived(originId)

    @JavascriptInterface override fun onVerificaComSessionResult(originId: String?) =
        super<SessionBridge>.onVerificaComSessionResult(originId)

    @JavascriptInterface override fun trackNative(originId: String?, re: String?) =
        super<TrackingBridge>.trackNative(originId, re)

    /**
     * base64ExtraParams is passed to LoginBridge exactly as received, with no checks or decoding
     * in this class. Unlike most parameters here, it is declared non-null.
     */
    @JavascriptInterface override fun facebookLoginWithCallback(base64ExtraParams: String) =
        super<LoginBridge>.facebookLoginWithCallback(base64ExtraParams)

    @JavascriptInterface override fun googleLoginWithCallback(base64ExtraParams: String) =
        super<LoginBridge>.googleLoginWithCallback(base64ExtraParams)

    /**
     * These are the same Pusher entry points as the chat proxy, forwarded to PusherBridge. The
     * PusherBridge properties read login-prefixed listeners in this class. Pusher handling for
     * this page is therefore bound on this object, not on a chat proxy.
     */
    @JavascriptInterface override fun appClosePusher(code: Int, toTop: Boolean) =
        super<PusherBridge>.appClosePusher(code, toTop)

    @JavascriptInterface override fun appDeactivatePusher() =
        super<PusherBridge>.appDeactivatePusher()

    @JavascriptInterface override fun appHideAndClosePusher(code: Int) =
        super<PusherBridge>.appHideAndClosePusher(code)

    @JavascriptInterface override fun appHidePusher() =
        super<PusherBridge>.appHidePusher()

    @JavascriptInterface override fun appInitPusher(key: String?, url: String?, code: Int, toTop: String?) =
        super<PusherBridge>.appInitPusher(key, url, code, toTop)

    @JavascriptInterface override fun appMessagePusher(originId: String?, re: Int, wth: Int) =
        super<PusherBridge>.appMessagePusher(originId, re, wth)

    /**
     * The two appMinimizePusher overloads are told apart by argument count when page script calls
     * them.
     */
    @JavascriptInterface override fun appMinimizePusher(code: Int) =
        super<PusherBridge>.appMinimizePusher(code)

    @JavascriptInterface override fun appMinimizePusher(code: Int, toTop: Boolean) =
        super<PusherBridge>.appMinimizePusher(code, toTop)

    @JavascriptInterface override fun appOpenPusher() =
        super<PusherBridge>.appOpenPusher()

    @JavascriptInterface override fun appRunJavascriptPusher(originId: String?, re: String?) =
        super<PusherBridge>.appRunJavascriptPusher(originId, re)

    @JavascriptInterface override fun appTriggerPusher(originId: String?, re: String?, wth: Boolean) =
        super<PusherBridge>.appTriggerPusher(originId, re, wth)

    /**
     * openConcierge runs PusherBridge's default. Here, conciergeAction is backed by
     * loginPusherRunListener.
     */
    @JavascriptInterface override fun openConcierge(originId: String?, re: String?) =
        super<PusherBridge>.openConcierge(originId, re)
}
