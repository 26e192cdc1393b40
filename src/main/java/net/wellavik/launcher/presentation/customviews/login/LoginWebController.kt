/*
 * Drives a login dialog built around a web view: it is the dialog's key listener, the web view's
 * event handler and the source of the login callbacks, and it returns itself from webViewHandlers
 * and dialogListener. Page events arrive through onPageStarted, onPageFinished, onReceivedTitle
 * and onUrlOverride. These toggle the loader, app bar and navigation icon, and they decide whether
 * a url loads in place, opens ExternalActivity or is dropped. Four callback properties run a
 * Facebook or Google sign-in and pass the token back to the site, either by loading a URL or by
 * calling socialLoginDone in the page. pendingUrl is the only mutable state, and the load-error,
 * page-start and page-finish paths share it.
 */
package net.wellavik.launcher.presentation.customviews.login

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.view.KeyEvent
import android.webkit.WebView
import android.widget.Toast
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Timer
import java.util.TimerTask
import net.wellavik.framework.network.ConnectionTypeProvider
import net.wellavik.framework.webview.WebViewListener
import net.wellavik.launcher.commons.legacycode.api.models.UrlHideBar
import net.wellavik.launcher.commons.legacycode.data.utils.MenuUrlStore
import net.wellavik.launcher.commons.utils.ConnectivityHelper
import net.wellavik.launcher.environment.providers.UrlProvider
import net.wellavik.launcher.utils.DisplayUtils
import net.wellavik.libraries.android.extensions.startViewIntentForUrl
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libs.lib_oauth.managers.facebook.FacebookAuthenticator
import net.wellavik.libs.lib_oauth.managers.facebook.FacebookError
import net.wellavik.libs.lib_oauth.managers.google.GoogleAuthenticator
import net.wellavik.libs.lib_oauth.managers.google.GoogleError
import net.wellavik.planner.ui.activities.external.ExternalActivity
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf
import uy.com.casamiento.launcher.R

internal class LoginWebController(
    private val view: LoginView,
    private val onUserHasLoggedListener: () -> Unit,
    private val onLoginCancelled: (() -> Unit)?
) : DialogInterface.OnKeyListener, WebViewListener,
    ConnectionTypeProvider, KoinComponent, LoginCallbacks {

    /**
     * Koin injects both authenticators lazily, passing the view's activity as a parameter, so each
     * is first resolved when a login callback runs.
     */
    private val facebookManager: FacebookAuthenticator by inject { parametersOf(view.activity) }
    private val googleManager: GoogleAuthenticator by inject { parametersOf(view.activity) }

    /**
     * This is the url whose load failed. onLoadError sets it, and onPageStarted and onUrlOverride
     * clear it. onPageFinished compares the finished url against it.
     */
    private var pendingUrl: String? = null
    /**
     * One timer thread serves every onPageFinished call, so its tasks run off the UI thread.
     */
    private val pageLoadTimer = Timer()

    override val webViewHandlers: WebViewListener
        get() = this

    val dialogListener: DialogInterface.OnKeyListener
        get() = this

    /**
     * Only the release of the back key acts: it steps back through the web history, or cancels the
     * dialog when there is none. Returning true for every key consumes all key events, including
     * the back key press, so the dialog's own handling never runs.
     */
    override fun onKey(dialogInterface: DialogInterface, keyCode: Int, keyEvent: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP) {
            if (view.canGoBack()) {
                view.goBack()
            } else {
                view.cancel()
            }
        }
        return true
    }

    override fun onReceivedTitle(webView: WebView?, title: String?) {
        view.setToolbarTitle(title)
        if (webView != null) {
            // The button is refreshed from the web view's current url, because this callback
            // receives no url.
            updateButton(webView.url)
        }
    }

    override fun onPageStarted(
        webView: WebView?,
        url: String?,
        bitmap: Bitmap?
    ) {
        view.setLoadingVisible(true)
        updateNavigation(url)
        // A new page start drops any url recorded by an earlier load error.
        pendingUrl = null
    }

    override fun onPageFinished(webView: WebView?, url: String?) {
        updateNavigation(url)
        view.resumeWebView()

        // hide the loader and refresh the navigation icon shortly after the page has finished
        pageLoadTimer.schedule(object : TimerTask() {
            override fun run() {
                view.activity.runOnUiThread {
                    try {
                        view.setLoadingVisible(false)
                        webView?.let { updateButton(it.url) }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }, 500)

        // This runs unless the finished url equals the one that onLoadError recorded.
        if (url != pendingUrl) {
            view.destroyWebView()
        }
    }

    // web urls of the own domain load in place, other web urls open in ExternalActivity
    override fun onUrlOverride(webView: WebView?, url: String?): Boolean {
        // When offline, the url is handled as a load error: it is recorded and the web view is
        // paused, and true stops the load.
        if (ConnectivityHelper.isConnected(view.activity)) {
            try {
                pendingUrl = null

                val intent = DisplayUtils.toUrl(url)
                val scheme = intent.protocol
                // A url with any other scheme, such as mailto:, is swallowed: nothing loads and
                // nothing is launched.
                if (scheme != "http" && scheme != "https") {
                    return true
                }

                val host = intent.host
                // The domain itself or any of its subdomains loads inside the web view.
                if (UrlProvider.isDomainHost(host)) {
                    return false
                }

                // Any other web host opens in ExternalActivity, and the web view stops its own
                // load.
                openExternalActivity(webView, url)
                return true
            } catch (e: Throwable) {
                // If parsing or launching throws, the url goes to the system's view intent
                // instead. A null url opens nothing, and true is still returned.
                if (url != null) {
                    view.activity.startViewIntentForUrl(url)
                }
            }
            return true
        }
        onLoadError(webView, url)
        return true
    }

    override fun onLoadError(webView: WebView?, url: String?) {
        pendingUrl = url

        view.pauseWebView()
    }

    /**
     * These slots are filled straight from the constructor callbacks: onLoadStarted forwards to
     * onUserHasLoggedListener, and onCloseListener forwards to onLoginCancelled.
     */
    override val onLoadStarted: () -> Unit
        get() = onUserHasLoggedListener

    override val onCloseListener: (() -> Unit)?
        get() = onLoginCancelled

    /**
     * The getter builds a new lambda on each read, and each call starts a fresh Facebook token
     * request. The mapper turns stream errors into Failure values, so the success-only subscribe
     * handles every outcome.
     */
    override val onUrlChanged: (url: String?) -> Unit
        get() = { url ->
            facebookManager.requestAccessToken()
                .onErrorResumeNext((FacebookTokenErrorMapper))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    when (result) {
                        is Success -> {
                            view.loadContent(
                                "socialLoginDone('${result.value}', '2', ${url?.let {
                                    Gson().toJson(it)
                                }})")
                        }

                        is Failure -> if (result.error != FacebookError.Cancelled) {
                            Toast.makeText(
                                view.activity,
                                view.activity.getString(R.string.toast_error_facebook_login),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
        }

    override val onPageLoaded: () -> Unit
        get() = {
            facebookManager.requestAccessToken()
                .onErrorResumeNext((FacebookLoginErrorMapper))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    when (result) {
                        is Success -> {
                            val urlFireLogin =
                                UrlProvider.getWebBaseUrl() + "/app_facebook.php?access_token=" + result.value
                            view.loadUrl(urlFireLogin)
                        }

                        is Failure -> if (result.error != FacebookError.Cancelled) {
                            Toast.makeText(
                                view.activity,
                                view.activity.getString(R.string.toast_error_facebook_login),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
        }

    /**
     * This runs the Google sign-in and sends the accessToken of the returned UserInfo to the
     * site's Google login endpoint as idToken.
     */
    override val onLoginFinished: () -> Unit
        get() = {
            googleManager.requestSignIn()
                .onErrorResumeNext((GoogleTokenErrorMapper))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    when (result) {
                        is Success -> {
                            val urlFireLogin =
                                UrlProvider.getWebBaseUrl() + "/auth/google/login/app?idToken=" + result.value.accessToken
                            view.loadUrl(urlFireLogin)
                        }

                        is Failure -> if (result.error !is GoogleError.SignInError) {
                            Toast.makeText(
                                view.activity,
                                view.activity.getString(R.string.login_error),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
        }

    /**
     * This does the same as onLoginFinished, but passes the token to the page through
     * socialLoginDone. Here '1' marks Google, against '2' for Facebook.
     */
    override val onTitleChanged: (url: String?) -> Unit
        get() = { url ->
            googleManager.requestSignIn()
                .onErrorResumeNext((GoogleLoginErrorMapper))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    when (result) {
                        is Success -> {
                            view.loadContent(
                                "socialLoginDone('${result.value.accessToken}', '1', ${url?.let {
                                    Gson().toJson(it)
                                }})")
                        }

                        is Failure -> if (result.error !is GoogleError.SignInError) {
                            Toast.makeText(
                                view.activity,
                                view.activity.getString(R.string.login_error),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
        }

    // false when the url is configured to hide the top bar
    private fun isUrlAllowed(url: String?): Boolean {
        // A null or empty url always keeps the bar.
        if (url.isNullOrEmpty()) {
            return true
        }

        val hide = MenuUrlStore.getHideBarUrls().any { hideBarUrl: UrlHideBar ->
            url.startsWith(UrlProvider.getWebBaseUrl() + hideBarUrl.url) &&
                listOf("both", "top").contains(hideBarUrl.visibilityMode)
        }
        return !hide
    }

    private fun updateNavigation(url: String?) {
        val allowed = isUrlAllowed(url)
        val isMenu = url?.contains("/app_menu.php") == true
        // The app bar is shown only when the url is allowed and is not the menu page. A null url
        // therefore shows it.
        if (allowed && !isMenu) {
            view.showAppBar()
        } else {
            view.hideAppBar()
        }
    }

    private fun openExternalActivity(webView: WebView?, url: String?) {
        val intent = Intent(view.activity, ExternalActivity::class.java)
        // The \$ escapes the dollar sign, so the extra key is the literal text
        // ExternalActivity$Url.
        intent.putExtra("ExternalActivity\$Url", url)
        view.activity.startActivity(intent)

        // Loading stops after the activity starts, so the web view does not load the external url
        // itself.
        webView?.stopLoading()
    }

    private fun updateButton(url: String?) {
        try {
            // Reaching the menu page cancels the dialog. Otherwise, a back arrow shows when there
            // is history, and the icon is hidden when there is none.
            if (url != null && url.contains("/app_menu.php")) {
                view.cancel()
            } else if (view.canGoBack()) {
                view.showBackNavigation()
            } else {
                view.hideNavigationIcon()
            }
        } catch (e: Throwable) {
            e.printStackTrace()

            // On any exception, the icon falls back to hidden.
            view.hideNavigationIcon()
        }
    }
}
