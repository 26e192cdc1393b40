/*
 * Declares the callbacks a WebView owner receives for the title, page start and finish, URL
 * overrides and load errors.
 */
package net.wellavik.framework.webview

import android.graphics.Bitmap
import android.webkit.WebView

interface WebViewListener {
    fun onReceivedTitle(view: WebView?, title: String?)

    fun onPageStarted(view: WebView?, url: String?, icon: Bitmap?)

    fun onPageFinished(view: WebView?, url: String?)

    fun onUrlOverride(view: WebView?, url: String?): Boolean

    fun onLoadError(view: WebView?, url: String?)
}
