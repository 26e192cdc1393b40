/*
 * Exposes chat (pusher) controls to web page script. Most calls first record in ChatState whether
 * the chatbot is allowed and then pass their arguments to an action the implementer supplies.
 * Init, run-script, trigger, minimize and message calls allow the chatbot, while deactivate, hide,
 * hide-and-close and close calls disallow it. A null action skips forwarding, but the flag is
 * still written.
 */
package net.wellavik.launcher.presentation.screens.webview.javascriptinterface.interfaces

import android.webkit.JavascriptInterface
import net.wellavik.launcher.MainApplication
import net.wellavik.launcher.commons.legacycode.managers.chat.ChatState
import timber.log.Timber

interface PusherBridge {

    val openAction: (() -> Unit)?
    val runJavascriptAction: ((acLabel: String?, acValue: String?) -> Unit)?
    val initAction: ((accessToken: String?, expireIn: String?, type: Int, name: String?) -> Unit)?
    val deactivateAction: (() -> Unit)?
    val triggerAction: ((trigger: String?, action: String?, param: Boolean) -> Unit)?
    val hideAction: (() -> Unit)?
    val hideAndCloseAction: ((maxDelay: Int) -> Unit)?
    val conciergeAction: ((params: String?, url: String?) -> Unit)?
    val closeAction: ((delay: Int, force: Boolean) -> Unit)?
    val minimizeAction: ((delay: Int, force: Boolean) -> Unit)?
    val messageAction: ((message: String?, messageType: Int, messageId: Int) -> Unit)?

    @JavascriptInterface
    fun appOpenPusher() {
        // Only sets the flag and writes a debug log tagged with getPusherName(). No action is
        // forwarded.
        ChatState.setChatbotAllowed(MainApplication.instance, true)
        Timber.tag(getPusherName()).d("appOpenPusher")
    }

    @JavascriptInterface
    fun appInitPusher(accessToken: String?, expireIn: String?, type: Int, name: String?) {
        // The flag is written before the action runs. Every method below except openConcierge
        // follows this order.
        ChatState.setChatbotAllowed(MainApplication.instance, true)
        initAction?.invoke(accessToken, expireIn, type, name)
    }

    @JavascriptInterface
    fun appDeactivatePusher() {
        // Disallowing calls clear the flag even when deactivateAction is null.
        ChatState.setChatbotAllowed(MainApplication.instance, false)
        deactivateAction?.invoke()
    }

    @JavascriptInterface
    fun appRunJavascriptPusher(acLabel: String?, acValue: String?) {
        ChatState.setChatbotAllowed(MainApplication.instance, true)
        runJavascriptAction?.invoke(acLabel, acValue)
    }

    @JavascriptInterface
    fun appTriggerPusher(trigger: String?, action: String?, param: Boolean) {
        ChatState.setChatbotAllowed(MainApplication.instance, true)
        triggerAction?.invoke(trigger, action, param)
    }

    @JavascriptInterface
    fun appHidePusher() {
        ChatState.setChatbotAllowed(MainApplication.instance, false)
        hideAction?.invoke()
    }

    @JavascriptInterface
    fun appHideAndClosePusher(maxDelay: Int) {
        ChatState.setChatbotAllowed(MainApplication.instance, false)
        hideAndCloseAction?.invoke(maxDelay)
    }

    /**
     * This overload passes force as true to minimizeAction.
     */
    @JavascriptInterface
    fun appMinimizePusher(value: Int) {
        ChatState.setChatbotAllowed(MainApplication.instance, true)
        minimizeAction?.invoke(value, true)
    }

    /**
     * Same as the one-argument overload, except that the caller chooses force.
     */
    @JavascriptInterface
    fun appMinimizePusher(value: Int, force: Boolean) {
        ChatState.setChatbotAllowed(MainApplication.instance, true)
        minimizeAction?.invoke(value, force)
    }

    @JavascriptInterface
    fun appMessagePusher(acLabel: String?, acValue: Int, messageId: Int) {
        ChatState.setChatbotAllowed(MainApplication.instance, true)
        messageAction?.invoke(acLabel, acValue, messageId)
    }

    @JavascriptInterface
    fun appClosePusher(delay: Int, force: Boolean) {
        ChatState.setChatbotAllowed(MainApplication.instance, false)
        closeAction?.invoke(delay, force)
    }

    /**
     * Leaves the chatbot flag unchanged.
     */
    @JavascriptInterface
    fun openConcierge(params: String?, url: String?) {
        conciergeAction?.invoke(params, url)
    }

    /**
     * Used only as the Timber tag in appOpenPusher.
     */
    private fun getPusherName() = "JavascriptProxy-JavascriptProxyPusher"

}
