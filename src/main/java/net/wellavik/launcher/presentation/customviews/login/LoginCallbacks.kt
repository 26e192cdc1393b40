/*
 * Declares the optional login callbacks and the web view listener. LoginDialog reads members with
 * these names from its LoginWebController and hands them to LoginWebView.
 */
package net.wellavik.launcher.presentation.customviews.login

import net.wellavik.framework.webview.WebViewListener

internal interface LoginCallbacks {
    val onLoadStarted: (() -> Unit)?
    val onPageLoaded: (() -> Unit)?
    val onCloseListener: (() -> Unit)?
    val onLoginFinished: (() -> Unit)?
    val onTitleChanged: ((String?) -> Unit)?
    val onUrlChanged: ((String?) -> Unit)?
    val webViewHandlers: WebViewListener
}
