/*
 * Shows a single web page in a WebView inside this screen, with a toolbar, a progress bar and
 * back, forward and refresh buttons. The start URL comes from the launching intent's extras.
 * WebView and toolbar callbacks update the controls through the shared viewBinding field.
 * Navigation to links that are not http or https, or to the my.matterport.com host, is handed to
 * another app instead of the WebView. A page whose URL contains the close pattern string ends the
 * screen.
 */
package net.wellavik.planner.ui.activities.external

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.GeolocationPermissions
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.appbar.MaterialToolbar
import net.wellavik.framework.network.ConnectionAware
import net.wellavik.launcher.commons.utils.WebViewConfigurator
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.libraries.android.extensions.startViewIntentForUrl
import net.wellavik.planner.ui.R
import net.wellavik.planner.ui.databinding.ActivityExternalBinding
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

/**
 * Takes its connection type and its URL loading from the ConnectionAware defaults; the connection
 * type feeds the WebView user agent.
 */
internal class ExternalActivity : AppCompatActivity(), ConnectionAware {

    /**
     * Set only after setupViews returns, so code run directly from setupViews must use the binding
     * parameter rather than this field.
     */
    private lateinit var viewBinding: ActivityExternalBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated, set as content and wired before it is stored in the field.
        ActivityExternalBinding.inflate(layoutInflater).let {
            setContentView(it.root)
            setupViews(it)
            viewBinding = it
        }
    }

    /**
     * Forwards explicitly to the ConnectionAware default implementation.
     */
    override fun getConnectionType(): String {
        return super<ConnectionAware>.getConnectionType()
    }

    /**
     * Every page load in this screen, including the initial one and toolbar reloads, goes through
     * this ConnectionAware method.
     */
    override fun loadUrl(webView: WebView?, url: String?) {
        super<ConnectionAware>.loadUrl(webView, url)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(webView: WebView) {

        // Geolocation, JavaScript, DOM storage and database storage are switched on for pages that
        // need them.
        webView.settings.apply {
            setGeolocationEnabled(true)
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
        }

        // The user agent is set before the first load and set again on every navigation check, so
        // it can follow a change in connection type.
        WebViewConfigurator.applyUserAgent(webView, getConnectionType())
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                with(viewBinding) {
                    // The button states are refreshed after each finished page because the history
                    // changes with each navigation.
                    back.isEnabled = webView.canGoBack()
                    forward.isEnabled = webView.canGoForward()
                    // A page matching the close pattern ends this screen
                    if (url.contains(getString(R.string.pattern_external_close))) {
                        finish()
                    }
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                WebViewConfigurator.applyUserAgent(view, getConnectionType())
                val uri = Uri.parse(url)
                // Returning true means this activity handled the link and the WebView does not
                // load it. For example, a "tel:" link fails isNetworkUrl and opens through a view
                // intent. A null URL falls through to the default handling.
                return when {
                    // Non-web links and Matterport tours are opened outside the WebView
                    !URLUtil.isNetworkUrl(url) || uri?.host == "my.matterport.com" -> {
                        url?.let {
                            startViewIntentForUrl(this@ExternalActivity, url)
                            true
                        } ?: super.shouldOverrideUrlLoading(view, url)
                    }
                    else -> super.shouldOverrideUrlLoading(view, url)
                }
            }
        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onGeolocationPermissionsShowPrompt(
                origin: String,
                callback: GeolocationPermissions.Callback
            ) {
                super.onGeolocationPermissionsShowPrompt(origin, callback)
                // A screen that is closing denies the request without showing a dialog.
                if (isFinishing) {
                    callback.invoke(origin, false, false)
                    return
                }
                // Each button, and cancelling the dialog, answers the callback once; the final
                // false means the answer is not remembered, so the origin is asked again next
                // time.
                AlertDialog.Builder(this@ExternalActivity)
                    .setTitle(origin)
                    .setMessage("$origin wants to use your location")
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        callback.invoke(origin, true, false)
                    }
                    .setNegativeButton(android.R.string.cancel) { _, _ ->
                        callback.invoke(origin, false, false)
                    }
                    .setOnCancelListener { callback.invoke(origin, false, false) }
                    .show()
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                with(viewBinding) {
                    // Progress 0 to 99 means a load is in flight: at 42 the bar shows and refresh
                    // is disabled, and at 100 the bar hides and refresh is enabled again.
                    val showProgress = newProgress in 0..99
                    progress.progress = newProgress
                    progress.setVisible(showProgress)
                    refresh.isEnabled = !showProgress
                }
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                // Titles containing the placeholder "#TITLE#" or "about:blank" are ignored, so the
                // toolbar keeps its previous title.
                title.takeUnless { it.contains("#TITLE#") || it.contains("about:blank") }
                    ?.let { viewBinding.toolbar.title = title }
            }
        }

        // A missing extra gives a null URL, which is still passed on to loadUrl.
        val urlS = intent?.extras?.getString("ExternalActivity\$Url")
        loadUrl(webView, urlS)
    }

    private fun setupToolbar(toolbar: MaterialToolbar) {
        with(toolbar) {
            setNavigationIcon(R.drawable.ic_close)
            setNavigationOnClickListener { finish() }
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.action_share -> {
                        // Shares the current page, with its title as the subject and its URL as
                        // the text.
                        val sendIntent = Intent().apply {
                            action = Intent.ACTION_SEND
                            type = "text/plain"
                            addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                            putExtra(Intent.EXTRA_SUBJECT, viewBinding.webView.title)
                            putExtra(Intent.EXTRA_TEXT, viewBinding.webView.url)
                        }
                        startActivity(
                            Intent.createChooser(
                                sendIntent,
                                getString(R.string.share)
                            )
                        )
                        true
                    }
                    else -> false
                }
            }

            // Tapping the toolbar drops the back history and reloads the current URL; the back and
            // forward buttons update when that page finishes.
            setOnClickListener {
                viewBinding.webView.apply {
                    clearHistory()
                    loadUrl(this, url)
                }
            }
        }
    }

    private fun setupViews(viewBinding: ActivityExternalBinding) = with(viewBinding) {
        setupToolbar(toolbar)
        setupWebView(webView)
        back.setSafeOnClickListener { webView.goBack() }
        forward.setSafeOnClickListener { webView.goForward() }
        refresh.setSafeOnClickListener { webView.reload() }
    }
}
