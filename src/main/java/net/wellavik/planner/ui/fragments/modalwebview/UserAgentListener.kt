package net.wellavik.planner.ui.fragments.modalwebview

import android.webkit.WebView

/**
 * Listener invocado antes de cada carga de URL del WebView, usado para
 * modificar el User-Agent
 */
interface UserAgentListener {
    /**
     * Receives the WebView before each loadUrl call and before each shouldOverrideUrlLoading
     * decision.
     */
    fun onBeforeLoad(webView: WebView)
}
