/*
 * Callback contract that mirrors the WebViewClient and WebChromeClient events ModalWebView
 * forwards. Every method except shouldOverrideUrlLoading has an empty or null default, so
 * implementers override only what they need.
 */
package net.wellavik.planner.ui.fragments.modalwebview

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.GeolocationPermissions
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

/**
 * Interfaz que define los listeners para el [WebView].
 */
interface WebViewListener {

    /**
     * Returning null lets ModalWebView fall back to the default interception and a normal load.
     */
    fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? = null
    /**
     * The only member without a default. Returning true stops the WebView from loading the URL;
     * ModalWebView uses false when no listener is set.
     */
    fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean
    fun onProgressChanged(view: WebView, newProgress: Int) {}
    fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {}
    fun onReceivedTitle(view: WebView, title: String?) {}
    fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {}
    fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {}
    fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {}
    fun onPageFinished(view: WebView, url: String?) {}
    fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {}
}
