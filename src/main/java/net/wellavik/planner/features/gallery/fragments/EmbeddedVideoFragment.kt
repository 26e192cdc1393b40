/*
 * Shows an embedded video by loading an HTML asset into a WebView, with the fragment's url
 * argument placed into the asset before loading. The binding is created in onCreateView,
 * configured once in onViewCreated through bindWebView and setupWebView, and cleared in
 * onDestroyView. WebView pause and resume follow both the fragment lifecycle and the user-visible
 * hint. Every navigation the page attempts is caught by the WebViewClient, which reapplies the
 * user agent for the injected connection type and passes the URL to dispatchLink, so links open
 * outside this WebView.
 */
package net.wellavik.planner.features.gallery.fragments

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import net.wellavik.launcher.commons.utils.WebViewConfigurator
import net.wellavik.launcher.environment.providers.UrlProvider
import net.wellavik.libraries.android.extensions.readAssetText
import net.wellavik.libraries.android.extensions.startViewIntentForUrl
import net.wellavik.planner.features.gallery.databinding.GalleryWebViewBinding
import net.wellavik.planner.ui.activities.external.ExternalActivity
import org.koin.android.ext.android.get
import org.koin.core.qualifier.named

/**
 * Fragment that shows an embedded video in the gallery.
 */
class EmbeddedVideoFragment : Fragment() {

    /**
     * Held only between onCreateView and onDestroyView. Every later use goes through a null check,
     * so nothing touches the WebView once its view is gone.
     */
    private var binding: GalleryWebViewBinding? = null
    /**
     * Read from the arguments on each access, and null when newInstance was given null.
     */
    private val url: String? get() = arguments?.getString(URL)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = GalleryWebViewBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { bindWebView(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        binding?.webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding?.webView?.onResume()
    }

    /**
     * Resumes or pauses the WebView only when a binding exists and the fragment is currently
     * visible. A hint that arrives before the view exists, or while the fragment is hidden,
     * changes nothing.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        binding?.let {
            it.webView?.takeIf { isVisible }?.apply {
                if (isVisibleToUser) {
                    onResume()
                } else {
                    onPause()
                }
            }
        }
    }

    private fun bindWebView(binding: GalleryWebViewBinding) {
        setupWebView(binding.webView)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(webView: WebView) {
        webView.settings.apply {
            setGeolocationEnabled(true)
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
        }

        webView.webViewClient = object : WebViewClient() {
            // applyUserAgent runs first and its result is ignored. dispatchLink always returns
            // true, so the WebView never loads the URL itself and the super call is never
            // evaluated.
            override fun shouldOverrideUrlLoading(view: WebView, url: String) =
                WebViewConfigurator.applyUserAgent(view, loadConnectionType()).let {
                    dispatchLink(url) || super.shouldOverrideUrlLoading(view, url)
                }

            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) =
                WebViewConfigurator.applyUserAgent(view, loadConnectionType()).let {
                    dispatchLink(request.url.toString()) || super.shouldOverrideUrlLoading(view, request)
                }
        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback)
                // Grants location only to origins that UrlProvider.isDomainOrigin accepts, and
                // passes false so the decision is not retained for later prompts.
                callback.invoke(origin, UrlProvider.isDomainOrigin(origin), false)
            }
        }

        // Nothing is loaded if there is no context or the asset text is null. With a null url the
        // asset is loaded unchanged; otherwise every occurrence of the EmbeddedVideo$Iframe token
        // is replaced by the url.
        webView.context?.let { context ->
            context.readAssetText("raw/html/embedded_video.html")?.let { html ->
                (url?.let { html.replace("EmbeddedVideo\$Iframe", it) } ?: html)
                    .apply { webView.loadData(this, "text/html", "UTF-8") }
            }
        }
    }

    /**
     * Routes a URL by scheme and always reports it as handled. A non-network URL, such as a tel:
     * URI, goes to a view intent, while an http or https URL opens in ExternalActivity.
     */
    private fun dispatchLink(url: String) = true.also { link ->
        when {
            !URLUtil.isNetworkUrl(url) -> context?.also { ctx ->
                ctx.startViewIntentForUrl(url)
            }
            else -> openExternal(url)
        }
    }

    /**
     * Passes the URL to ExternalActivity under the ExternalActivity$Url extra, and does nothing
     * when the fragment has no context.
     */
    private fun openExternal(url: String) {
        context?.also {
            Intent(it, ExternalActivity::class.java)
                .putExtra("ExternalActivity\$Url", url)
                .also(it::startActivity)
        }
    }

    /**
     * Resolves the String registered in Koin under the connectionType qualifier, once for each
     * intercepted navigation.
     */
    private fun loadConnectionType(): String = get(named("connectionType"))

    companion object {
        private const val URL = "url"

        fun newInstance(url: String?): EmbeddedVideoFragment =
            EmbeddedVideoFragment().apply { arguments = Bundle().apply { putString(URL, url) } }
    }
}
