/*
 * Passes tracking events from web page script to an optional callback, handing over the name and
 * value unchanged. Does nothing when the callback is unset.
 */
package net.wellavik.launcher.presentation.screens.webview.javascriptinterface.interfaces

import android.webkit.JavascriptInterface

interface TrackingBridge {

    val trackingCallback: ((eventName: String?, eventValue: String?) -> Unit)?

    @JavascriptInterface
    fun trackNative(eventName: String?, eventValue: String?) {
        trackingCallback?.invoke(eventName, eventValue)
    }

}
