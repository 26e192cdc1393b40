/*
 * Relays session results from web page script to callbacks: the login state, a GUID and a session
 * check result. Each string is passed on unchanged, and a null callback turns the call into a
 * no-op.
 */
package net.wellavik.launcher.presentation.screens.webview.javascriptinterface.interfaces

import android.webkit.JavascriptInterface

interface SessionBridge {

    val loggedCallback: ((extraParams: String?) -> Unit)?
    val guidCallback: ((extraParams: String?) -> Unit)?
    val sessionCallback: ((extraParams: String?) -> Unit)?

    @JavascriptInterface
    fun isLogged(extraParams: String?) {
        loggedCallback?.invoke(extraParams)
    }

    @JavascriptInterface
    fun onGUIDReceived(extraParams: String?) {
        guidCallback?.invoke(extraParams)
    }

    @JavascriptInterface
    fun onVerificaComSessionResult(extraParams: String?) {
        sessionCallback?.invoke(extraParams)
    }

}
