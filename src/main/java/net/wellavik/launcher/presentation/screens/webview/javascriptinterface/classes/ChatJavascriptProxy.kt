/*
 * Exposes a chat page's script calls to the app: each @JavascriptInterface method forwards to the
 * default body of PusherBridge, SessionBridge or TrackingBridge. Those bodies reach the app
 * through the action and callback properties overridden here. Each of those properties, except
 * openAction, is a getter over one mutable listener var. A listener the host assigns or clears at
 * any time is therefore what the next page call sees, without rebuilding the proxy. A listener
 * left unset makes its property read null.
 */
package net.wellavik.launcher.presentation.screens.webview.javascriptinterface.classes

import android.webkit.JavascriptInterface
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.interfaces.PusherBridge
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.interfaces.SessionBridge
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.interfaces.TrackingBridge

class ChatJavascriptProxy :
    PusherBridge,
    SessionBridge,
    TrackingBridge {

    /**
     * Each of these fourteen listeners backs exactly one override below, and the names on the two
     * sides don't line up. For example, initAction reads sessionListener and trackingCallback
     * reads conciergeListener, so a host binding a handler must go by the getters, not the names.
     */
    var pusherIdListener:         ((Int) -> Unit)?               = null
    var pusherMessageListener:    ((String?, Int, Int) -> Unit)?  = null
    var pusherCloseListener:      (() -> Unit)?                  = null
    var pusherHideListener:       (() -> Unit)?                  = null
    var pusherInitListener:       ((String?, String?) -> Unit)?    = null
    var pusherRunJsListener:      ((String?, String?) -> Unit)?    = null
    var pusherTriggerListener:    ((String?) -> Unit)?            = null
    var pusherStatusListener:     ((String?) -> Unit)?            = null
    var pusherDeactivateListener: ((String?) -> Unit)?            = null
    var conciergeListener:        ((String?, String?) -> Unit)?    = null
    var sessionListener:          ((String?, String?, Int, String?) -> Unit)? = null
    var pusherActivityListener:   ((String?, String?, Boolean) -> Unit)?     = null
    var pusherMinimizeListener:   ((Int, Boolean) -> Unit)?                = null
    var pusherCloseFlagListener:  ((Int, Boolean) -> Unit)?                = null

    /**
     * Has no backing field; every read returns the same literal.
     */
    val tag get() = "JavascriptProxy-Chat"

    // Callbacks read by the bridge interfaces, backed by the listeners above
    override val closeAction get() = pusherCloseFlagListener
    // The page's appOpenPusher only records the chatbot flag; nothing is opened from here.
    override val openAction: (() -> Unit)? = null
    /**
     * These are custom getters, not initializers, so reassigning pusherIdListener after
     * construction changes what hideAndCloseAction returns on the next read. With an initializer,
     * the value would stay frozen at whatever the listener held when the object was built.
     */
    override val hideAndCloseAction get() = pusherIdListener
    override val hideAction get() = pusherHideListener
    override val minimizeAction get() = pusherMinimizeListener
    override val initAction get() = sessionListener
    override val triggerAction get() = pusherActivityListener
    override val messageAction get() = pusherMessageListener
    override val runJavascriptAction get() = pusherInitListener
    override val conciergeAction get() = pusherRunJsListener
    override val deactivateAction get() = pusherCloseListener
    override val loggedCallback get() = pusherTriggerListener
    override val guidCallback get() = pusherStatusListener
    override val sessionCallback get() = pusherDeactivateListener
    override val trackingCallback get() = conciergeListener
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
     * Page script picks between the two appMinimizePusher overloads by the number of arguments it
     * passes.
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
     * The super<...> qualifier chooses whose default body runs: session calls go to SessionBridge
     * and trackNative goes to TrackingBridge.
     */
    @JavascriptInterface override fun isLogged(isLogged: String?) =
        super<SessionBridge>.isLogged(isLogged)

    @JavascriptInterface override fun onGUIDReceived(originId: String?) =
        super<SessionBridge>.onGUIDReceived(originId)

    @JavascriptInterface override fun onVerificaComSessionResult(originId: String?) =
        super<SessionBridge>.onVerificaComSessionResult(originId)

    /**
     * openConcierge is grouped with the Pusher calls and runs PusherBridge's default, not
     * SessionBridge's.
     */
    @JavascriptInterface override fun openConcierge(originId: String?, re: String?) =
        super<PusherBridge>.openConcierge(originId, re)

    @JavascriptInterface override fun trackNative(originId: String?, re: String?) =
        super<TrackingBridge>.trackNative(originId, re)
}
