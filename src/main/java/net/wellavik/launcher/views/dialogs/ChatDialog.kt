/*
 * A full-screen, cancelable dialog that shows the chat page, built from the web base URL plus
 * "/app-chat.php", in a WebView. During construction it configures the WebView, fills the injected
 * JavaScript proxy's listeners through the ChatDialogHost extension, registers the proxy as
 * "androidAppUsersProxy" and loads the chat. A page start at any other address reloads the chat,
 * passes that address to onNewLink, minimizes the chat in the page and dismisses the dialog.
 * Showing sets the activity to adjust-resize, and closing toggles its input mode back. Between
 * onStart and onStop a StatusBarOffsetManager resizes the WebView through onOffsetChanged.
 */
package net.wellavik.launcher.views.dialogs

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import net.wellavik.framework.network.ConnectionAware
import net.wellavik.framework.network.ConnectionTypeProvider
import net.wellavik.launcher.commons.utils.KeyboardUtils
import net.wellavik.launcher.commons.utils.WebViewConfigurator
import net.wellavik.launcher.environment.providers.UrlProvider
import net.wellavik.launcher.presentation.screens.main.chat.ChatBubbleView
import net.wellavik.launcher.presentation.screens.main.userstate.UserState
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.classes.ChatJavascriptProxy
import net.wellavik.launcher.utils.StatusBarOffsetManager
import org.koin.core.KoinComponent
import org.koin.core.inject
import uy.com.casamiento.launcher.R

class ChatDialog(
    private val activityContext: Context,
    private val onNewLink: (String?) -> Unit,
    override val chatManager: ChatBubbleView,
    override val userStateManager: UserState
) : Dialog(activityContext, R.style.FullScreenDialogStyle),
    ChatDialogHost,
    KoinComponent,
    StatusBarOffsetManager.OffsetCallback,
    ConnectionAware,
    ConnectionTypeProvider {

    /**
     * Null until init finds wvChat; every use goes through ?. so calls made before then do
     * nothing.
     */
    private var webView: WebView? = null
    /**
     * Exists only between onStart and onStop.
     */
    private var connectionWatcher: StatusBarOffsetManager? = null

    /**
     * Resolved lazily from Koin, first during init inside setUpWebView.
     */
    val javascriptBridge: ChatJavascriptProxy by inject()

    init {
        setContentView(R.layout.dialog_chat)
        setCancelable(true)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Must follow setContentView, or findViewById finds no view and setUpWebView does nothing.
        webView = findViewById(R.id.wvChat)
        setUpWebView()
        setUpKeyListener()
    }

    /**
     * The cast throws unless the parent layout gave the WebView RelativeLayout.LayoutParams;
     * assigning layoutParams back makes the view lay out again at the new height.
     */
    override fun onOffsetChanged(height: Int) {
        webView?.let {
            val layoutParams = it.layoutParams as RelativeLayout.LayoutParams
            layoutParams.height = height
            it.layoutParams = layoutParams
        }
    }

    override val isEnabled: Boolean = false

    /**
     * Cancel, dismiss and hide all restore the input mode before the base class closes the window.
     */
    override fun cancel() {
        releaseActivity()
        super.cancel()
    }

    override fun dismiss() {
        releaseActivity()
        super.dismiss()
    }

    override fun hide() {
        releaseActivity()
        super.hide()
    }

    /**
     * The input mode is set before the window appears; nothing changes when activityContext is not
     * an Activity.
     */
    override fun show() {
        prepareActivity()
        super.show()
    }

    private fun prepareActivity() {
        (activityContext as? Activity)?.let { act ->
            KeyboardUtils.setAdjustResize(act)
        }
    }

    private fun releaseActivity() {
        (activityContext as? Activity)?.let { act ->
            KeyboardUtils.toggleSoftInputMode(act)
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface", "JavascriptInterface")
    private fun setUpWebView() {
        webView?.let { web ->
            web.settings?.apply {
                setGeolocationEnabled(true)
                setGeolocationDatabasePath(activityContext.filesDir.path)
                javaScriptEnabled = true

                domStorageEnabled = true
                setAppCacheEnabled(true)
                setDatabaseEnabled(true)
                setDatabasePath(activityContext.getDir("database", Context.MODE_PRIVATE).path)
            }

            // The connection type is read once here, so the user agent keeps the value it had at
            // setup.
            WebViewConfigurator.applyUserAgent(web, getConnectionType())
            // Listeners are assigned before the interface is exposed and before loadChatUrl starts
            // the first load.
            javascriptBridge.setUpBindings()
            web.addJavascriptInterface(javascriptBridge, "androidAppUsersProxy")

            web.webViewClient = object : WebViewClient() {

                override fun onPageFinished(view: WebView, urlString: String) {
                    super.onPageFinished(view, urlString)
                    // The try/catch keeps a page without that function from raising an error.
                    runJavascript("try {mobile_appusers_openPusherChat();} catch(err) {}")
                }

                override fun onPageStarted(view: WebView, urlString: String?, bitmap: Bitmap?) {
                    // Equality is exact, so an address that differs from the chat URL only by a
                    // query string or a trailing slash takes the external-link branch.
                    val chatUrl = buildChatUrl()
                    if (chatUrl == urlString) {
                        // The chat page itself loads normally
                        super.onPageStarted(view, urlString, bitmap)
                    } else {
                        // Else open link and continue loading chat
                        loadChatUrl()
                        onNewLink(urlString)
                        runJavascript("PusherManager.forzeMinimizeChat();")
                        dismiss()
                    }
                }
            }

            web.webChromeClient = createWebChromeClient()
            loadChatUrl()
        }
    }

    private fun loadChatUrl() {
        loadUrl(webView, buildChatUrl())
    }

    private fun setUpKeyListener() {
        setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // The page is told to minimize before dismiss restores the input mode.
                runJavascript("PusherManager.forzeMinimizeChat();")
                dismiss()
            }
            return@setOnKeyListener true
        }
    }

    /**
     * With clearHistory true the back stack is cleared first; either way the chat page is loaded
     * again.
     */
    fun resetChat(clearHistory: Boolean) {
        if (clearHistory) {
            webView?.clearHistory()
        }
        loadChatUrl()
    }

    fun runJavascript(javascript: String) {
        // A null callback discards the script's result.
        webView?.evaluateJavascript(javascript, null)
    }

    override fun onStart() {
        super.onStart()
        // Passing this registers the dialog as the callback for offset changes.
        connectionWatcher = StatusBarOffsetManager(this)
    }

    override fun onStop() {
        // Detaching before dropping the reference stops offset callbacks after the dialog stops.
        connectionWatcher?.detach()
        connectionWatcher = null
        super.onStop()
    }

    /**
     * Built on every call, so the load and the onPageStarted comparison both use the current base
     * URL.
     */
    fun buildChatUrl(): String {
        return "${UrlProvider.getWebBaseUrl()}/app-chat.php"
    }

    fun createWebChromeClient(): WebChromeClient = ChatWebChromeClient()

    /**
     * Adds no behavior to the default WebChromeClient.
     */
    private class ChatWebChromeClient : WebChromeClient()
}
