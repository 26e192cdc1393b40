/*
 * Lets web page script start Google or Facebook sign-in through methods the WebView exposes. Each
 * method forwards to a callback or action that the implementer supplies, and a null property makes
 * the call do nothing.
 */
package net.wellavik.launcher.presentation.screens.webview.javascriptinterface.interfaces

import android.util.Base64
import android.webkit.JavascriptInterface

interface LoginBridge {

    /**
     * The callbacks get the decoded extra parameters, or null when script called the overload that
     * takes no arguments.
     */
    val facebookCallback: ((extraParams: String?) -> Unit)?
    val googleCallback: ((extraParams: String?) -> Unit)?
    val facebookLoginAction: (() -> Unit)?
    val googleLoginAction: (() -> Unit)?

    @JavascriptInterface
    fun googleLogin() {
        googleLoginAction?.invoke()
    }

    @JavascriptInterface
    fun googleLoginWithCallback() {
        googleCallback?.invoke(null)
    }

    @JavascriptInterface
    fun googleLoginWithCallback(base64ExtraParams: String) {
        // Flag 0 is Base64.DEFAULT, and the bytes are read as UTF-8. Malformed input makes decode
        // throw IllegalArgumentException before the callback runs.
        val extraParams = String(Base64.decode(base64ExtraParams, 0))
        googleCallback?.invoke(extraParams)
    }

    @JavascriptInterface
    fun facebookLoginWithCallback() {
        facebookCallback?.invoke(null)
    }

    @JavascriptInterface
    fun facebookLoginWithCallback(base64ExtraParams: String) {
        // Decodes the same way as the Google overload.
        val extraParams = String(Base64.decode(base64ExtraParams, 0))
        facebookCallback?.invoke(extraParams)
    }

    @JavascriptInterface
    fun appFacebookLogin() {
        facebookLoginAction?.invoke()
    }

}
