/*
 * Drives a single tab's WebView. It hands out a WebViewClient and a WebChromeClient whose
 * callbacks funnel into handlePageStarted, handlePageFinished, handleUrlOverride and
 * showErrorPage. Those paths write shared flags such as loadState, currentUrl, pendingTitle,
 * hasError, isBackPressed, scrollReset, barsToggledByPage and isPendingLoad, which the bar,
 * scroll, retry and back-navigation logic later read. inflateWebView has to run first because it
 * builds the lateinit barsManager that most bar and scroll methods use. Work after a page finishes
 * is spread over a background Thread and a shared Timer, and the timer tasks post back to the UI
 * thread through the current Activity.
 */
package net.wellavik.launcher.presentation.screens.webview.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.WebBackForwardList
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModel

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.squareup.okhttp.HttpUrl

import java.net.MalformedURLException
import java.net.URL
import java.util.Timer
import java.util.TimerTask

import net.wellavik.framework.network.ConnectionAware
import net.wellavik.framework.network.ConnectionTypeProvider
import net.wellavik.framework.network.NetworkType
import net.wellavik.launcher.commons.data.eventbusmodel.EventSync
import net.wellavik.launcher.commons.legacycode.api.models.UrlHideBar
import net.wellavik.launcher.commons.legacycode.api.models.UrlStackBottom
import net.wellavik.launcher.commons.legacycode.data.utils.MenuUrlStore
import net.wellavik.launcher.commons.legacycode.data.utils.UserSession
import net.wellavik.launcher.commons.legacycode.managers.cookies.SessionCookies
import net.wellavik.launcher.commons.legacycode.managers.cookies.WebCookieHelper
import net.wellavik.launcher.commons.utils.FeatureFlags
import net.wellavik.launcher.commons.utils.FontResolver
import net.wellavik.launcher.commons.utils.WebViewConfigurator
import net.wellavik.launcher.environment.providers.UrlProvider
import net.wellavik.launcher.extensions.isBottomLockedUrl
import net.wellavik.launcher.helpers.BarVisibilityController
import net.wellavik.launcher.presentation.core.Screen
import net.wellavik.launcher.presentation.core.WebPageHost
import net.wellavik.launcher.presentation.screens.main.MainActivity
import net.wellavik.launcher.presentation.screens.main.MainView
import net.wellavik.launcher.presentation.screens.providers.ProvidersFragmentHost
import net.wellavik.launcher.presentation.screens.webview.WebViewLocationManager
import net.wellavik.launcher.presentation.screens.webview.WebViewScreen
import net.wellavik.launcher.presentation.screens.webview.WebViewSettings
import net.wellavik.launcher.presentation.screens.webview.javascriptinterfacemanager.ToolbarManager
import net.wellavik.launcher.tracking.deeplinktracker.DeepLinkProvider
import net.wellavik.launcher.tracking.deeplinktracker.DeepLinkTracker
import net.wellavik.launcher.tracking.utils.SectionTracker
import net.wellavik.launcher.tracking.utils.TrackingEventBuilder
import net.wellavik.launcher.tracking.utils.TrackingHelper
import net.wellavik.launcher.utils.AuthSolicUrlChecker
import net.wellavik.launcher.utils.QueryParameterReader
import net.wellavik.launcher.utils.SystemBarsPositioner
import net.wellavik.launcher.utils.WebUrlResolver
import net.wellavik.libraries.android.extensions.isSameAs
import net.wellavik.libraries.android.extensions.openExternally
import net.wellavik.libraries.android.extensions.startViewIntent
import net.wellavik.libraries.android.extensions.startViewIntentForUrl
import net.wellavik.libraries.httpclient.client.HttpCallSummary
import net.wellavik.libraries.lib_events.implementations.EventsStore
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.libs.lib_consent.managers.ConsentManager
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.CookieStore
import net.wellavik.planner.ui.activities.external.ExternalActivity
import net.wellavik.planner.ui.views.connectionerror.RetryListener
import net.wellavik.planner.ui.views.webview.NestedScrollWebView
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.DeepNavigationPlanner

import timber.log.Timber

/**
 * Implements the bar, retry, deep-link and connectivity callback interfaces, so those
 * collaborators call back into this one instance. Rx disposables come from
 * DefaultRxDisposableOwner and are disposed in onCleared. windowHeight and topMargin are
 * constructor parameters only and are not kept as properties.
 */
class WebViewViewModelImpl(

    // #region - Context y Vista Principal
    private val appContext: Context,
    private val view: WebViewScreen,
    // #endregion

    // #region - Configuración inicial de la página
    private var urlHome: String,
    windowHeight: Int, // no se usa en esta clase
    topMargin: Int, // no se usa en esta clase
    private var tabPosition: Int,
    private val barHeight: Int,
    private var toolbarHeight: Float,
    // #endregion

    // #region - Banderas de estado existentes
    private var isCalledFromNative: Boolean,
    private var isCalledFromPlanningTools: Boolean,
    // #endregion

    // #region - Dependencias / Managers / Helpers
    private var tabHandler: ProvidersFragmentHost?,
    private val javascriptInterfaceManager: ToolbarManager,
    private val analyticsUtils: TrackingHelper,
    private val geolocationManager: WebViewLocationManager,
    private val webViewHeightHelper: SystemBarsPositioner,
    private val plannerDeepNavigationController: DeepNavigationPlanner,
    private val deepLinkTracker: DeepLinkTracker,
    private val consentManager: ConsentManager
    // #endregion

) : ViewModel(),
    WebViewViewModel,
    RxDisposableOwner by DefaultRxDisposableOwner(),
    BarVisibilityController.BarsView,
    RetryListener,
    DeepLinkProvider,
    ConnectionAware,
    ConnectionTypeProvider {

    // #region - Referencias lazy
    private val screen: WebPageHost? by lazy { view.webFragment() }
    /**
     * A single lazily created Timer thread runs both ProgressHideTask and PageFinishedTask. Their
     * run methods execute on that thread, which is why each one hops to the UI thread through an
     * Activity.
     */
    private val timer: Timer by lazy { Timer() }
    // #endregion

    // #region - Gestor de barras
    override lateinit var barsManager: BarVisibilityController
    // #endregion

    // #region - Estados / Flags claves
    private var webScreen: WebViewSettings? = null
    /**
     * Set to the URL passed to each onPageStarted, and read only by updateStackBottomMatch.
     */
    private var currentUrl: String? = null
    /**
     * Written only through injectScript: null at every page start, and the failing URL in
     * showErrorPage. getCurrentUrl returns it, so it is non-null only between an error page and
     * the next page start.
     */
    private var pendingTitle: String? = null
    /**
     * 0 while a page is loading and 1 once it has finished. It is exposed to the bar controller as
     * barState.
     */
    private var loadState: Int = 0
    /**
     * Set by bindMainScreen. Every use goes through a safe call, so an unbound main screen turns
     * most UI side effects into no-ops.
     */
    private var mainScreen: MainView? = null

    /**
     * Set when the page toggles the bars itself through onToggleBars, and cleared on page start.
     * While it is set, handlePageFinished leaves the page's choice alone instead of recomputing
     * the bars.
     */
    private var barsToggledByPage: Boolean = false
    /**
     * Set by postMessage when the page dictates bar modes, cleared on page start, and checked by
     * handlePageFinished with the same purpose as barsToggledByPage.
     */
    private var isPendingLoad: Boolean = false

    /**
     * True from showErrorPage until finishLoading runs with this tab current. isOnline returns
     * this value.
     */
    private var hasError: Boolean = false
    /**
     * Lets applyScroll take the applyScrollTop path only once after a back navigation.
     * applyScrollTop sets it, and goBack and PageFinishedTask clear it.
     */
    private var scrollReset: Boolean = false
    /**
     * Recomputed on every page start from the configured stack-bottom URLs, and returned by
     * isWebViewReady.
     */
    private var stackBottomMatch: Boolean = false
    /**
     * Set just before webView.goBack() and cleared by PageFinishedTask once the resulting page has
     * been handled. isInitialized returns it.
     */
    private var isBackPressed: Boolean = false
    // #endregion

    // #region - Accesos / propiedades simples
    override fun getTabIndex(): Int = tabPosition

    /**
     * Returns the tab's home URL. stopLoading, hideKeyboard, shouldHandleNative, isTabInRootPage
     * and isSimpleLoginUrl all compare against or load this value.
     */
    override fun getPageTitle(): String = urlHome

    override val barState: Int get() = loadState

    /**
     * Falls back to 0 when the view has no WebView.
     */
    override val webViewHeight: Int get() = view.webView()?.scrollRange ?: 0

    override fun isWebViewReady() = stackBottomMatch

    /**
     * Mirrors hasError, so it is true only after showErrorPage. reloadFailedUrl and finishLoading
     * both depend on that meaning.
     */
    override fun isOnline(): Boolean = hasError

    override fun isInitialized(): Boolean = isBackPressed

    override fun getJavascriptInterfaces(): ToolbarManager = javascriptInterfaceManager

    override fun getToolbarHeight(): Float = toolbarHeight

    override fun getTabHandler(): ProvidersFragmentHost? = tabHandler

    override fun getBarHeight(): Int = barHeight

    override fun getView(): WebViewScreen = view

    override fun isCalledFromNative(): Boolean = isCalledFromNative

    override fun isCalledFromPlanningTools(): Boolean = isCalledFromPlanningTools

    override val urlHideBarList: List<UrlHideBar>
        get() = MenuUrlStore.getHideBarUrls()

    fun getUrlStackBottoms(): List<UrlStackBottom> {
        return MenuUrlStore.getStackBottomUrls()
    }
    /**
     * Prefers the fragment host's activity and falls back to the main view's activity context. It
     * returns null when neither is available, and callers then skip their Activity work.
     */
    private fun getActivity(): Activity? = screen?.fragmentActivity ?: mainScreen?.activityContext

    override fun getMainScreen(): MainView? = mainScreen

    override fun getConnectionType(): String = super<ConnectionAware>.getConnectionType()

    /**
     * Returns false until onPageFinished2 has found a WebViewSettings, and otherwise gives the
     * settings' isUrlAllowed answer.
     */
    override fun isUrlExcluded(url: String): Boolean = webScreen?.isUrlAllowed(url) == true
    // #endregion

    // #region - WebViewClient / WebChromeClient
    override fun getWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            /**
             * Returning true stops the WebView from loading the URL itself. Both branches return
             * true for non-null arguments, because handleUrlOverride returns true whenever it
             * completes, so only a null WebView or URL lets the WebView load normally. The user
             * agent is reapplied with the current connection type before every decision.
             */
            override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
                if (webView != null && url != null) {
                    Timber.tag("LauncherUsersAndroid").d("shouldOverrideUrlLoading: $url")
                    WebViewConfigurator.applyUserAgent(webView, getConnectionType())
                    return if (isUrlAllowed(webView.url, url)) {
                        // A tab-allowed URL opened from native code with no usable web history
                        // drops the planner's entry for this tab.
                        if (FeatureFlags.isDeepNavigationEnabled() && isCalledFromNative() && !canGoBack()) {
                            plannerDeepNavigationController.removeTabEntry(getTabIndex())
                        }
                        true
                    } else {
                        handleUrlOverride(webView, url)
                    }
                }
                return false
            }

            override fun onPageStarted(webView: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(webView, url, favicon)
                if (url != null) {
                    handlePageStarted(url)
                }
            }

            override fun onPageFinished(webView: WebView, url: String?) {
                super.onPageFinished(webView, url)
                // Runs only when a URL is present, but the analytics event below is logged for
                // every finish, with a null url parameter in that case.
                url?.let { nonNullUrl -> handlePageFinished(nonNullUrl) }
                val params = Bundle()
                params.putString("url", url)
                params.putString("currentTab", plannerDeepNavigationController.getCurrentTabIndex().toString())
                FirebaseAnalytics.getInstance(appContext).logEvent("manageOnPageFinished", params)
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // Only timeout, host lookup, connect and proxy-auth failures are surfaced, and
                // only while a main screen is bound and this screen is visible. Any other error
                // code just reaches super.
                if ((errorCode == WebViewClient.ERROR_TIMEOUT ||
                    errorCode == WebViewClient.ERROR_HOST_LOOKUP ||
                    errorCode == WebViewClient.ERROR_CONNECT ||
                    errorCode == WebViewClient.ERROR_PROXY_AUTHENTICATION) &&
                    getMainScreen() != null && getView().isScreenVisible()) {
                    // The failure is published as a serialized call summary before the error page
                    // is shown, so event listeners see it even if showing the page fails.
                    postRequestEvent(errorCode, description ?: "", failingUrl ?: "")
                    val errorCookieString = TrackingEventBuilder()
                        .buildErrorEvent(
                            false,
                            "WebViewPresenter",
                            failingUrl,
                            errorCode,
                            description
                        )
                    showErrorPage(failingUrl ?: "", errorCookieString)
                }
            }

            /**
             * Any request whose URL contains "/assets/fonts/" is answered from FontResolver.
             * Everything else goes to the default handling, and a null request returns null, which
             * lets the WebView fetch the resource itself.
             */
            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest?): WebResourceResponse? {
                val url = request?.url ?: return null
                return if (url.toString().contains("/assets/fonts/")) {
                    FontResolver.loadFontResponse(appContext, url)
                } else {
                    super.shouldInterceptRequest(view, request)
                }
            }
        }
    }

    override fun getWebChromeClient(): WebChromeClient {
        return object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, progress: Int) {
                super.onProgressChanged(view, progress)
                getView().setProgressValue(progress)
            }

            override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
                // Geolocation is granted only to origins UrlProvider.isDomainOrigin accepts, and
                // retain=false means the decision is not remembered, so the prompt recurs on later
                // requests.
                callback?.invoke(origin, UrlProvider.isDomainOrigin(origin), false)
            }

            override fun onReceivedTitle(view: WebView?, t: String?) {
                super.onReceivedTitle(view, t)
                // A page title is applied only while no failing URL is stored, so an error page's
                // title does not overwrite the toolbar state showErrorPage set.
                if (getCurrentUrl() == null) {
                    setTitle(t)
                }
            }
        }
    }
    // #endregion

    override fun onResume() {
        tabHandler?.showError()
    }

    // #region - Carga / navegación
    override fun loadUrl(url: String?) {
        // Collapses the more-menu panel before each load. A null URL does nothing.
        url?.let {
            mainScreen?.viewModel?.moreMenu?.collapsePanel()
            loadUrl(view.webView(), url)
        }
    }

    override fun loadUrlAndTrack(url: String?) {
        url?.let {
            // Nothing is loaded here: the deep link tracker's script is run in the current page,
            // then the tracker is reset so the next page starts a fresh tracking cycle.
            view.webView()?.runJavascript(deepLinkTracker.buildTrackingScript(it))
            deepLinkTracker.reset()
        }
    }

    override fun resetBars() {
        // este método usa 'barsManager'.
        barsManager.updateLockMode()
    }

    /**
     * Retries only after an error page, which is the point where getCurrentUrl holds the failing
     * URL stored by showErrorPage.
     */
    override fun reloadFailedUrl() {
        if (isOnline() && getCurrentUrl() != null) {
            loadUrl(getCurrentUrl())
        }
    }

    override fun inflateWebView(inflater: LayoutInflater, container: ViewGroup?, mainView: MainView?) {
        // The order matters: the main screen is bound first, and barsManager is created before
        // anything calls resetBars, setProgress, setZoom, goBack or the scroll methods, since it
        // is lateinit and would throw if read earlier.
        bindMainScreen(mainView)
        barsManager = BarVisibilityController(this, view.appBar(), toolbarHeight, barHeight, tabPosition, webViewHeightHelper)
        clearLeMobileCookies()
        setupSystemViews()
    }

    override fun bindMainScreen(mainView: MainView?) { mainScreen = mainView }

    /**
     * Resets the JavaScript interface manager, applies the current page title, then reloads the
     * home URL.
     */
    override fun stopLoading() { onBackPressed(); setTitle(view.webView()?.title); loadUrl(getPageTitle()) }

    /**
     * Returns true when back was handled inside the web content and false so the caller can handle
     * it. The checks run in a fixed order: an open more menu is toggled first; a WebView without
     * history that was opened from native code pops the planner stack; only then is the WebView
     * history used.
     */
    override fun goBack(): Boolean {
        if (isMoreMenuOpen()) {
            mainScreen?.viewModel?.moreMenu?.togglePanel()
            return false
        }
        if (cannotGoBackInWebView() && isCalledFromNative) {
            plannerDeepNavigationController.removeFragmentFromStackAndShowPrevious(); barsManager.onUrlChanged(null, isTabInRootPage(null)); return false
        }
        if (canGoBack() && (!shouldHandleNative() || isCalledFromNative)) {
            // A logged-in user whose previous history entry is the login or signup page pops the
            // native stack rather than going back onto that form.
            if (UserSession.getCurrentUser().isLogged && isSimpleLoginPath()) {
                plannerDeepNavigationController.removeFragmentFromStackAndShowPrevious(); barsManager.onUrlChanged(null, isTabInRootPage(null))
            } else {
                val wbfl = view.webView()?.copyBackForwardList()
                // With a single history entry there is nothing to go back to, so the home URL is
                // reloaded through stopLoading instead.
                if (wbfl != null && wbfl.size == 1) stopLoading() else {
                    // Takes the entry just before the current one so its title can be shown before
                    // navigation starts. If it is missing, the whole history is sent to analytics
                    // through buildHistoryLog.
                    val whi = wbfl?.getItemAtIndex(wbfl.currentIndex - 1)
                    onBackPressed(); mainScreen?.viewModel?.moreMenu?.collapsePanel()
                    // isBackPressed makes the next applyScroll use applyScrollTop, and makes
                    // handleUrlPath pass true to trackPageView for the page this back navigation
                    // lands on.
                    isBackPressed = true; scrollReset = false
                    if (whi != null) setTitle(whi.title)
                    else wbfl?.let { analyticsUtils.trackEvent(appContext, "cr_20200114_co_back_button", "info", buildHistoryLog(it)) }
                    view.webView()?.goBack()
                }
            }
            return true
        }
        return false
    }

    /**
     * Requires both WebView.canGoBack() and a previous entry that is not about:blank. A history of
     * [about:blank, page] therefore counts as unable to go back. Any exception yields false.
     */
    override fun canGoBack(): Boolean {
        return try {
            val wbfl = view.webView()?.copyBackForwardList()
            val item = wbfl?.getItemAtIndex(wbfl.currentIndex - 1)
            val ok = view.webView()?.canGoBack() == true && item?.url != "about:blank"
            // When back is impossible and the home URL is the simple-login page, an EventSync is
            // posted on the default EventBus.
            if (!ok && isSimpleLoginUrl()) {
                org.greenrobot.eventbus.EventBus.getDefault().post(EventSync())
            }
            ok
        } catch (ignored: Exception) { false }
    }

    override fun hideKeyboard() {
        // Acts only when this tab's WebView is the main screen's current page and it shows
        // nothing, or only about:blank.
        if (mainScreen != null && isWebViewReadyFor(mainScreen, view.webView())) {
            if (view.webView()?.url == null || view.webView()?.url == "about:blank") {
                if (mainScreen?.viewModel?.isMenuOpen() == true) { loadUrl(getPageTitle()); return }
                mainScreen?.viewModel?.setNavigationEnabled(true)
                val url = getPageTitle()
                if (url.isNotEmpty() && url.contains("?")) {
                    Timber.d("Executing initial URL with parameter to avoid opening chat: %s", "$url&forceNoChat=1")
                    loadUrl("$url&forceNoChat=1")
                } else {
                    Timber.d("Executing initial URL with parameter to avoid opening chat: %s", "$url?forceNoChat=1")
                    loadUrl("$url?forceNoChat=1")
                }
            }
        }
    }

    override fun isWebViewReadyFor(mainView: MainView?, webView: NestedScrollWebView?): Boolean {
        // False when the main screen's current navigation structure is not a WebPageHost.
        // Otherwise true only if its WebView equals the given one.
        val currentPage = mainView?.viewModel?.navigationStructure as? WebPageHost ?: return false
        return currentPage.webView == webView
    }
    // #endregion

    // #region - Página y barras

    override fun onPageStarted2() {
        // Copies the stored session cookie into the WebView cookie store for the web base URL and
        // the domain. Nothing happens when CookieStore has none.
        CookieStore.getCookie()?.let {
            val cookie = SessionCookies(it.phpSessionId, it.uc, it.userId, it.userType)
            WebCookieHelper.setSessionCookies(UrlProvider.getWebBaseUrl(), UrlProvider.getDomain(), cookie)
        }
    }

    override fun onPageFinished2() {
        // webScreen is set only when the activity is a MainActivity whose viewModel implements
        // WebViewSettings, and it is null otherwise. A null webScreen turns off the tab-specific
        // bar and scroll code that checks it.
        val activity = getActivity()
        val screenView = if (activity is MainActivity) activity.viewModel else null
        webScreen = if (screenView is WebViewSettings) screenView else null
    }

    /**
     * Stores the value instead of running it, and getCurrentUrl reads it back. handlePageStarted
     * passes null and showErrorPage passes the failing URL.
     */
    override fun injectScript(script: String?) { pendingTitle = script }

    override fun getCurrentUrl(): String? = pendingTitle

    override fun reloadPage() {
        val settings = webScreen
        // Acts only for the tab that the settings point at, and only while the main screen shows a
        // WebPageHost. It re-applies the current scrollY so the app bar offset follows the present
        // scroll position.
        if (settings != null && settings.tabIndex == getTabIndex()) {
            val wv = view.webView()
            wv?.let {
                val scrollY = it.scrollY
                if (mainScreen?.viewModel?.navigationStructure is WebPageHost) applyScroll(scrollY)
            }
        }
    }

    private fun handlePageStarted(url: String) {
        Timber.tag("LauncherUsersAndroid").d("onPageStarted: $url")
        mainScreen?.viewModel?.onWebPageStarted(url)
        // The per-page flags are reset before updateStackBottomMatch, which reads currentUrl, and
        // before the bar logic, which reads barsToggledByPage and isPendingLoad.
        setLoadState(0)
        currentUrl = url
        barsToggledByPage = false
        isPendingLoad = false
        if (FeatureFlags.isConsentEnabled()) {
            // An empty consent script is treated like a missing one. A non-empty one is injected
            // at page start so it is present as the page loads.
            val consentScript = consentManager.consentJsSubject().value?.takeIf { it.isNotEmpty() }
            if (consentScript != null) {
                Log.d("OneTrustPlanner", "Setting Consent Javascript in onPageStarted: $consentScript")
                runJavascript(consentScript)
            } else {
                Log.d("OneTrustPlanner", "Not setting consent Javascript in onPageStarted")
            }
        }
        updateStackBottomMatch()
        val settings = webScreen
        if (settings != null && settings.tabIndex == getTabIndex()) {
            // Resetting topOffset to 0 makes applyScrollDefault measure later scroll deltas from
            // the top of the new page.
            webScreen?.topOffset = 0f
            if (FeatureFlags.isDeepNavigationEnabled()) {
                updateTabState(url)
            }
            updateBars(url)
        }
        // The main screen's progress is hidden after a 750 ms delay.
        mainScreen?.hideProgressDelayed(750)
        onBackPressed()
        checkLocationPermission(url)
        finishLoading()
        // Clears any failing URL last, after finishLoading has read hasError, so the title from
        // onReceivedTitle can apply again on this page.
        injectScript(null)
    }

    private fun handlePageFinished(url: String) {
        Timber.tag("LauncherUsersAndroid").d("onPageFinished: $url")
        setLoadState(1)
        // Deep link tracking starts once the page is loaded. The tracker later calls back into
        // onTrackingStarted.
        deepLinkTracker.startTracking(this, getTabIndex())
        clearLeMobileCookies()
        // geolocalización y GUID se resuelven fuera del hilo principal
        Thread {
            updateGeoIp()
            requestGuidIfNeeded()
        }.start()
        val settings = webScreen
        // Bars are recomputed only for the tab the settings point at, and only if the page did not
        // set them itself during this load.
        if (settings != null && settings.tabIndex == getTabIndex() && !barsToggledByPage && !isPendingLoad) {
            updateBars(url)
        }
        try {
            val pageUrl = WebUrlResolver.toUrl(url)
            // The host check matches the app domain or a subdomain of it. Only such pages clear
            // history when on the home page, check the login state and schedule PageFinishedTask.
            if (UrlProvider.isDomainHost(pageUrl.host)) {
                // On the home page, same host and path segments, history is cleared so back
                // navigation cannot leave the home page inside the WebView.
                if (shouldHandleNative()) {
                    view.webView()?.clearHistory()
                }
                checkLoggedStatus(url)
                // Half a second later, PageFinishedTask runs the finishing UI work on the UI
                // thread.
                timer.schedule(PageFinishedTask(pageUrl), 500)
            }
        } catch (e: MalformedURLException) {
            Timber.tag("LauncherUsersAndroid").e(e, "MalformedURLException in onPageFinished")
        }
        // The connection error stays visible when the finished URL is the stored failing URL. Any
        // other page hides it.
        if (url != getCurrentUrl()) {
            view.hideConnectionError()
        }
    }

    private fun requestGuidIfNeeded() {
        // Returns early without a main screen or user state. The page is asked for a GUID only
        // when the user has none and none has been requested yet.
        val userState = mainScreen?.viewModel?.userState ?: return
        val isGuidRequested = userState.isGuidRequested()
        val guid: CharSequence? = UserSession.getCurrentUser().guid
        if (guid.isNullOrEmpty() && !isGuidRequested) {
            view.webView()?.runJavascript("androidAppUsersProxy.onGUIDReceived(GuidManager.init());")
        }
    }

    private fun updateGeoIp() {
        // Reads the geo-IP preference cookie for the domain and hands the value, which may be
        // absent, to the location manager.
        val geoIpId = WebCookieHelper.getCookieValue(UrlProvider.getDomain(), "PREF_GEO_IP_ID")
        geolocationManager.saveGeoPreferencesId(geoIpId)
    }

    fun checkLocationPermission(url: String) {
        // Runs only for the visible tab with both an Activity and a main view available. It passes
        // the URL, a fixed request value and the main screen's tab index.
        if (isWebViewReadyFor(mainScreen, view.webView())) {
            val activity = getActivity() ?: return
            val mainView = mainScreen ?: return
            geolocationManager.navigateIfVendorsUrl(activity, url, 102, mainView.viewModel.tabIndex)
        }
    }

    private fun handleUrlOverride(webView: WebView, url: String): Boolean {
        // When offline, the URL is not followed: an error page is shown with a fixed error code.
        if (isNetworkConnected()) {
            view.hideConnectionError()
            try {
                val uri = WebUrlResolver.toUrl(url)
                when {
                    // For http and https, hosts on the app domain load in this WebView, the fixed
                    // third-party link host goes to a view intent while a main screen is bound,
                    // and any other host opens outside the app through the Activity.
                    uri.protocol == "http" || uri.protocol == "https" -> {
                        when {
                            UrlProvider.isDomainHost(uri.host) -> loadUrl(view.webView(), url)
                            uri.host.contains("app.appsflyer.com") && mainScreen != null -> {
                                mainScreen?.activityContext?.startViewIntentForUrl(url)
                            }
                            !UrlProvider.isDomainHost(uri.host) -> {
                                val parsed: Uri? = Uri.parse(url)
                                parsed?.let { nonNullUri -> getActivity()?.let { activity -> nonNullUri.openExternally(activity) } }
                            }
                            uri.host.endsWith("engagedsupport.${UrlProvider.getDomain()}") -> {
                                openExternalActivity(webView, url)
                            }
                        }
                    }
                }
            } catch (exception: MalformedURLException) {
                // URLs the resolver rejects: the external scheme is rewritten to http, and
                // everything else, tel: included, goes straight to handleTelUrl, which starts a
                // view intent.
                if (isExternalUrl(url)) handleExternalWellavikUrl(url) else handleTelUrl(url)
            }
        } else {
            val cookieEvent = TrackingEventBuilder().buildErrorEvent(
                false,
                "WebViewPresenter",
                url,
                -111,
                null
            )
            showErrorPage(url, cookieEvent)
        }
        return true
    }

    /**
     * Compares the connection type label with NetworkType.None's label.
     */
    private fun isNetworkConnected() = getConnectionType() != NetworkType.None.label

    fun isExternalUrl(url: String): Boolean = url.startsWith("external-wellavik://")

    private fun handleExternalWellavikUrl(url: String) {
        handleTelUrl(url.replace("external-wellavik://", "http://"))
    }

    fun handleTelUrl(url: String) {
        val parsed = Uri.parse(url)
        // For tel: URLs the number after the four-character "tel:" prefix is sent to both
        // analytics helpers, so "tel:123" records "123". Every URL, tel or not, is then started as
        // a view intent.
        if ("tel" == parsed.scheme) {
            analyticsUtils.trackFirebaseEvent(appContext, "llamada mobile", "phone", url.substring(4))
            analyticsUtils.trackAppsFlyerEvent(appContext, "llamada mobile", "phone", url.substring(4))
        }
        mainScreen?.activityContext?.startViewIntent(parsed)
    }

    /**
     * Opens ExternalActivity with the URL as an extra and stops the WebView's load. Nothing
     * happens without an Activity.
     */
    private fun openExternalActivity(webView: WebView, url: String) {
        getActivity()?.let {
            val intent = Intent(it, ExternalActivity::class.java)
            intent.putExtra("ExternalActivity\$Url", url)
            it.startActivity(intent)
            webView.stopLoading()
        }
    }

    private fun handleLoginResult(url: URL) {
        // Only the login-result path counts. With the native login flow the planner drops this
        // tab's entry, and otherwise the home URL is reloaded.
        if (url.path.startsWith("/app-loginresult.php")) {
            if (FeatureFlags.isNativeLoginFlow()) plannerDeepNavigationController.removeTabEntry(getTabIndex())
            else loadUrl(getPageTitle())
        }
    }

    private fun isUrlAllowed(urlFrom: String?, baseUrl: String?): Boolean {
        // Both URLs are made absolute and judged by the main screen's per-tab rule. It returns
        // false when no main screen is bound and on any Throwable.
        return try {
            mainScreen?.viewModel?.isUrlAllowedForTab(
                WebUrlResolver.ensureAbsoluteUrl(urlFrom),
                WebUrlResolver.ensureAbsoluteUrl(baseUrl)
            ) ?: false
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    override fun setTitle(title: String?) {
        title?.let {
            // Titles that are blank, contain the #TITLE# placeholder, contain the domain or
            // contain about:blank are ignored. showRetry runs in every case, a null title
            // included.
            if (it.trim { it <= ' ' }.isNotEmpty() && !title.contains("#TITLE#") && !title.contains(UrlProvider.getDomain()) && !title.contains("about:blank")) {
                view.loadUrl(title)
            }
        }
        showRetry()
    }

    override fun setProgress(progress: Int) {
        barsManager.verticalOffset = progress
    }

    override fun setScrollBarHeight(height: Int) {
        // Assumes the WebView's layout params are CoordinatorLayout.LayoutParams. The height is
        // written back by reassigning the params.
        val layoutParams = view.webView()?.layoutParams as CoordinatorLayout.LayoutParams
        layoutParams.height = height
        view.webView()?.layoutParams = layoutParams
    }

    override fun onTrackingStarted() {
        // Asks the page to report its 'reduced' JavaScript variable through the app proxy once
        // deep link tracking has started.
        view.webView()?.runJavascript("androidAppUsersProxy.getJSVariable('reduced', reduced);")
    }

    fun applyScroll(verticalOffset: Int) {
        // The first scroll after a back navigation (isBackPressed set, scrollReset still false)
        // snaps the bar through applyScrollTop. Later scrolls use the incremental
        // applyScrollDefault.
        if (isInitialized() && !scrollReset) applyScrollTop(verticalOffset)
        else applyScrollDefault(verticalOffset)
    }

    override fun setZoom(scale: Float) {
        barsManager.applyScrollOffset(scale)
    }

    fun applyScrollTop(dy: Int) {
        scrollReset = true
        // Acts only in the "top" or "none" visibility modes. Near the end of the content the
        // offset becomes the full toolbar height, otherwise 0. Example: scrollRange 3000, height
        // 1000 and toolbar 100 give a threshold of 1900, so dy 1950 gives 100 and dy 500 gives 0.
        // A null webScreen ends the call before setAppBarOffset.
        if (barsManager.visibilityMode == "top" || barsManager.visibilityMode == "none") {
            val height = barsManager.toolbarHeight
            val webHeight = view.webView()?.height ?: 0
            if (dy >= (view.webView()?.scrollRange
                    ?: 0) - webHeight - height.toInt()) {
                webScreen?.topOffset = dy.toFloat(); webScreen?.setScrollOffset(height); setAppBarOffset(
                    webScreen?.bottomOffset ?: return
                )
            } else {
                webScreen?.topOffset = dy.toFloat(); webScreen?.setScrollOffset(0f); setAppBarOffset(
                    webScreen?.bottomOffset ?: return
                )
            }
        }
    }

    fun applyScrollDefault(dy: Int) {
        if (barsManager.visibilityMode == "top" || barsManager.visibilityMode == "none") {
            val webScreen = webScreen ?: return
            // Adds the scroll delta since the last call to the stored bottom offset. Example:
            // bottomOffset 40, topOffset 300 and dy 350 give setScrollOffset(90), and topOffset
            // becomes 350.
            val scrollOffset = webScreen.bottomOffset + (dy - webScreen.topOffset)
            webScreen.setScrollOffset(scrollOffset)
            webScreen.topOffset = dy.toFloat()
            val height = barsManager.toolbarHeight
            // The bottom offset is then held within 0 and the toolbar height before being applied.
            if (webScreen.bottomOffset > height) webScreen.setScrollOffset(height)
            if (webScreen.bottomOffset < 0) webScreen.setScrollOffset(0f)
            setAppBarOffset(webScreen.bottomOffset)
        }
    }

    override fun shouldHandleNative(): Boolean {
        var isAllowed = false
        try {
            val first = HttpUrl.parse(getPageTitle())
            val second = HttpUrl.parse(view.webView()?.url)
            isAllowed = first.host() == second.host() && first.pathSegments() == second.pathSegments()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return isAllowed
    }

    fun isTabInRootPage(url: String?): Boolean {
        // A URL equal to the home URL counts as root only for tabs not opened from native code.
        // All other cases defer to the planner: isTabAtRoot normally, hasFragmentAt when opened
        // from planning tools.
        if (!isCalledFromNative()) {
            if (url != null) {
                val uri = Uri.parse(url)
                val homeUri = Uri.parse(getPageTitle())
                if (uri.isSameAs(homeUri, false)) {
                    Timber.tag("LauncherUsersAndroid")
                        .d("isTabInRootPage: Current url is same as homeURL: " + url + ", " + getPageTitle())
                    return true
                }
                Timber.tag("LauncherUsersAndroid")
                    .d("isTabInRootPage: Current url is not homeURL: " + url + ", " + getPageTitle())
            }
        } else {
            Timber.tag("LauncherUsersAndroid")
                .d("isTabInRootPage: WebViewFragment is called from native part. So we don't compare with homeURL: " + url + ", " + getPageTitle())
        }
        val isRoot = if (!isCalledFromPlanningTools()) {
            plannerDeepNavigationController.isTabAtRoot(getTabIndex())
        } else {
            plannerDeepNavigationController.hasFragmentAt(getTabIndex())
        }
        Timber.tag("LauncherUsersAndroid")
            .d("isTabInRootPage: " + isRoot + " (isCalledFromPlanningTools = " + isCalledFromPlanningTools() + ")")
        return isRoot
    }

    /**
     * True when the planner cannot pop within its current tab.
     */
    fun isAtRootLevel(): Boolean = !plannerDeepNavigationController.canPopTo(plannerDeepNavigationController.getCurrentTabIndex())

    private fun updateBars(url: String) {
        // For a one-entry stack, getOrNull(-1) yields null, so isPreviousNotCurrent is true
        // whenever there is a current entry.
        val stack = plannerDeepNavigationController.getTabEntries(plannerDeepNavigationController.getCurrentTabIndex())
        val isPreviousNotCurrent = stack?.getOrNull(stack.size - 2) != plannerDeepNavigationController.getCurrentEntry()
        val screenCanGoBack = (screen as? Screen)?.canGoBack() == true
        // Bars are forced to bottom mode, locked both ways, only when the second-to-last stack
        // entry equals the current entry, the screen cannot go back, the planner is at root, and
        // the URL is an auth-request or bottom-locked URL. Otherwise the controller derives the
        // bars from the URL and the root check.
        if (!isPreviousNotCurrent && !screenCanGoBack && isAtRootLevel() &&
            (AuthSolicUrlChecker.isAuthSolicUrl(url) || url.isBottomLockedUrl())) {
            barsManager.setModes("bottom", "both")
        } else {
            barsManager.onUrlChanged(url, isTabInRootPage(url))
        }
    }

    override fun refreshBars() {
        val url = view.webView()?.url ?: return
        // A lighter version of updateBars that skips the stack comparison and asks the planner
        // directly whether this tab is at root.
        if ((screen as? Screen)?.canGoBack() != true && (AuthSolicUrlChecker.isAuthSolicUrl(url) || url.isBottomLockedUrl())) {
            barsManager.setModes("bottom", "both")
        } else {
            barsManager.onUrlChangedSimple(url, plannerDeepNavigationController.isTabAtRoot(getTabIndex()))
        }
    }

    override fun restoreBarsOnUiThread() {
        // Expands the bars on the UI thread. It does nothing without an Activity.
        getActivity()?.runOnUiThread { barsManager.expandIfNeeded() }
    }

    override fun setBottomMargin(visibility: Int) {
        // Forwards the visibility value to the page's fixed-bar function.
        view.webView()?.runJavascript("update_vendor_fixedbar($visibility);")
    }

    private fun handleUrlPath(url: URL, isFinished: Boolean) {
        // Tracks only while this tab's WebView is the main screen's current page, and passes just
        // the URL path.
        if (isWebViewReadyFor(mainScreen, view.webView())) {
            val path = url.path
            trackPageView(path, isFinished)
        }
    }

    fun trackPageView(url: String?, isScriptContext: Boolean) {
        // The home path is always tracked. The contact path is tracked only when the flag is
        // false, and after a back navigation the flag is true, so no lead event is recorded. One
        // path is skipped on purpose, and any other path records a pageview for the section at the
        // main screen's tab index.
        when (url) {
            "/app_menu.php" -> {
                analyticsUtils.trackEvent(appContext, "home", null, null)
            }
            "/emp-ContactarRun.php" -> {
                if (!isScriptContext) analyticsUtils.trackEvent(appContext, "lead directo", null, null)
            }
            "/com-AltaRunStep2.php" -> {
                // esta página no se registra
            }
            else -> {
                mainScreen?.viewModel?.let {
                    analyticsUtils.trackEvent(appContext, "pageview", "section", SectionTracker.getSections()[it.tabIndex])
                }
            }
        }
    }

    override fun runJavascript(script: String?) {
        script?.let { view.webView()?.runJavascript(it) }
    }

    fun updateTabState(url: String?) {
        // Only the tab the planner considers current tells the main screen whether a root or an
        // inner screen is shown.
        if (getTabIndex() == plannerDeepNavigationController.getCurrentTabIndex()) if (isTabInRootPage(url)) mainScreen?.onRootScreenShown() else mainScreen?.onInnerScreenShown()
    }

    override fun postMessage(visibility: String, lock: String) {
        // Marks the bars as page-set so handlePageFinished does not override these modes.
        isPendingLoad = true
        barsManager.setModes(visibility, lock)
    }

    override fun onToggleBars(show: Boolean) {
        barsToggledByPage = true
        barsManager.setTopVisible(show)
    }

    private fun postRequestEvent(responseCode: Int, message: String, url: String) {
        // Builds a non-native call summary, serializes it with Gson and posts it through
        // LiveData.postValue, which may be called from any thread.
        val summary = HttpCallSummary()
        summary.isNativeCall = false
        summary.responseCode = responseCode
        summary.url = url
        summary.message = message
        val serializedSummary = Gson().toJson(summary)
        EventsStore.liveData.postValue(ConsumableEvent(serializedSummary))
    }

    private fun showErrorPage(url: String, errorEvent: String?) {
        // Sets hasError and stores the failing URL for reloadFailedUrl and handlePageFinished. The
        // toolbar state receives the inverted lock flags and the tracking string, with empty
        // standing in for null.
        hasError = true
        injectScript(url)
        view.setToolbarState(true, !barsManager.isTopLocked(), !barsManager.isBottomLocked(), errorEvent ?: "")
    }

    override fun setAppBarOffset(bottomOffset: Float) {
        // Pushes the offset to the settings and records it as bottomOffset, which the next
        // applyScrollDefault call starts from.
        webScreen?.setScrollOffset(bottomOffset)
        webScreen?.bottomOffset = bottomOffset
    }

    fun finishLoading() {
        // Called from handlePageStarted. Any exception is swallowed, so a failure in an early step
        // skips the rest, including clearing hasError.
        try {
            javascriptInterfaceManager.setupToolbar(appContext)
            mainScreen?.viewModel?.showTutorial()
            view.reloadPage()
            view.setRefreshEnabled(true)
            scheduleProgressHide()
            // The error flag is cleared only when an error was pending and this tab is the one
            // shown.
            if (isOnline() && isWebViewReadyFor(mainScreen, view.webView())) {
                mainScreen?.viewModel?.hideBottomSheet()
                hasError = false
            }
        } catch (ignored: Exception) { }
    }

    private fun scheduleProgressHide() {
        // One second later the refresh control is disabled on the UI thread.
        getActivity()?.let { timer.schedule(ProgressHideTask(it), 1000) }
    }

    override fun clearCache() { javascriptInterfaceManager.setupToolbar(appContext) }

    override fun onBackPressed() { javascriptInterfaceManager.reset() }

    override fun setLoadState(loadState: Int) { this.loadState = loadState }

    private fun clearLeMobileCookies() {
        try {
            // Only on the one manufacturer checked here, the two named cookies are expired on the
            // domain by rewriting them with a past expiry. Any failure is swallowed.
            if (Build.MANUFACTURER == "LeMobile") {
                val domain = ".${UrlProvider.getDomain()}"
                val currentCookies = CookieManager.getInstance().getCookie(domain)
                if (currentCookies.isNotEmpty() && currentCookies.contains("pt=")) CookieManager.getInstance().setCookie(domain, "pt=; expires=Thu, 01 Jan 1970 00:00:00 GMT; domain=$domain")
                if (currentCookies.isNotEmpty() && currentCookies.contains("BFP_PEN=")) CookieManager.getInstance().setCookie(domain, "BFP_PEN=; expires=Thu, 01 Jan 1970 00:00:00 GMT; domain=$domain")
            }
        } catch (ignored: Exception) { }
    }

    fun checkLoggedStatus(url: String?) {
        // Element 0 says whether the user cookie changed and element 1 whether the change needs
        // verifying. The page is then told the logged state through the app proxy.
        val check = WebCookieHelper.checkUserCookieChanged(url ?: "")
        val changed = check[0]
        val verifyChange = check[1]
        Timber.tag("LauncherUsersAndroid").d("checkLogged: %s checkLoggedAndVerify: %s", changed, verifyChange)
        if (changed) {
            if (verifyChange) {
                loadUrl(view.webView(), "javascript:androidAppUsersProxy.isLogged(verificaComSession());")
                // Cookies are saved only when the URL is a password-change URL.
                saveLoggedCookies(url)
            } else {
                loadUrl(view.webView(), "javascript:androidAppUsersProxy.isLogged('true');")
            }
        } else {
            loadUrl(view.webView(), "javascript:androidAppUsersProxy.isLogged('false');")
        }
    }

    private fun saveLoggedCookies(url: String?) {
        if (QueryParameterReader.isPasswordChange(url)) saveCookies(url)
    }

    fun saveCookies(urlString: String?) {
        // Clears history, then fills the current user from the cookies stored for that URL.
        // Nothing is filled when there are none.
        view.webView()?.clearHistory()
        val cookie = CookieManager.getInstance().getCookie(urlString)
        cookie?.let { WebCookieHelper.fillUserFromCookies(it, UserSession.getCurrentUser()) }
    }

    private fun updateStackBottomMatch() {
        stackBottomMatch = false
        val stackBottoms = getUrlStackBottoms()
        val url = currentUrl ?: return
        if (stackBottoms.any { url.startsWith(UrlProvider.getWebBaseUrl() + it.url) }) {
            stackBottomMatch = true
        }
    }

    /**
     * Refreshes the screen and shows its error view. inflateWebView calls this last.
     */
    fun setupSystemViews() {
        val screenView = getView()
        screenView.refresh()
        screenView.showError()
    }

    // #endregion

    override fun showRetry() {
        try {
            // Opened from planning tools, the argument is whether the WebView can go back. Not
            // opened from native code, it is true only away from the home page with history to go
            // back to. Opened from native code alone, it is true. On any Throwable it is false.
            if (isCalledFromPlanningTools && view.webView()?.canGoBack() == true) { view.showProgress(true); return }
            if (isCalledFromPlanningTools && view.webView()?.canGoBack() == false) { view.showProgress(false); return }
            if (!isCalledFromNative) {
                if (!shouldHandleNative() && view.webView()?.canGoBack() == true) { view.showProgress(true); return }
                view.showProgress(false); return
            }
            view.showProgress(true)
        } catch (e: Throwable) { e.printStackTrace(); view.showProgress(false) }
    }

    override fun onRetry() {
        // Reloads whatever URL the WebView currently reports. A null URL does nothing because
        // loadUrl ignores null.
        loadUrl(view.webView()?.url)
    }

    override fun destroyWebView() {
        // Order matters: history, cache and content are cleared and about:blank is loaded before
        // pausing, and destroy comes last. The WebView must not be used after this.
        view.webView()?.let {
            it.removeAllViews()
            it.clearHistory()
            it.clearCache(true)
            loadUrl(it, "about:blank")
            it.onPause()
            it.removeAllViews()
            it.destroyDrawingCache()
            it.destroy()
        }
    }

    override fun scrollToTop() {
        view.webView()?.scrollTo(0, 0)
    }

    override fun setBehaviorLocked(enabled: Boolean) {
        view.webView()?.isNestedScrollingEnabled = enabled
    }

    /**
     * Also true when there is no WebView.
     */
    fun cannotGoBackInWebView(): Boolean = !(view.webView()?.canGoBack() ?: false)

    fun isMoreMenuOpen(): Boolean = mainScreen?.viewModel?.moreMenu?.isExpanded() == true

    fun isSimpleLoginUrl(): Boolean {
        var isSimpleLogin = false
        try {
            // Checks the home URL, not the current page, against the simple-login path. It is
            // false when the home URL cannot be parsed.
            isSimpleLogin = "/com-SimpleLogin.php" == URL(getPageTitle()).path
        } catch (ignored: Throwable) { }
        return isSimpleLogin
    }

    override fun isSimpleLoginPath(): Boolean {
        var isLoginPath = false
        try {
            val wbfl = view.webView()?.copyBackForwardList()
            // Looks at the previous history entry and reports whether its path contains the login
            // or signup page. It is false with no previous entry or on any error.
            val item = wbfl?.getItemAtIndex(wbfl.currentIndex - 1)
            val itemUrl = item?.url
            if (itemUrl != null) {
                val url = WebUrlResolver.toUrl(itemUrl)
                if (url.path.isNotEmpty()) {
                    isLoginPath = url.path.contains("/users-login.php") || url.path.contains("/users-signup.php")
                }
            }
        } catch (ignored: Throwable) { }
        return isLoginPath
    }

    fun buildHistoryLog(list: WebBackForwardList): String {
        // Produces text such as "TabPos: 2, BackSize: 3, Urls:  - 0: ..." and marks null entries.
        // If building it fails, the placeholder initial value is returned.
        var log = "Exception..."
        try {
            val tabPos = "TabPos: ${getTabIndex()}"
            val backSize = "BackSize: ${list.size}"
            var urls = "Urls: "
            for (i in 0 until list.size) {
                val webHistoryItem = list.getItemAtIndex(i)
                urls = if (webHistoryItem != null) {
                    // se quita el host del sitio para acortar el registro
                    urls + " - " + i + ": " + webHistoryItem.url.replace("https://" + Regex("www.wedding-site.example"), "")
                } else {
                    "$urls - $i: null WHI!"
                }
            }
            log = "$tabPos, $backSize, $urls"
        } catch (ignored: Throwable) { }
        return log
    }

    /**
     * Disposes the Rx subscriptions held by the delegated disposable owner before the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Holds the Activity captured when it was scheduled, so it hops to that Activity's UI thread
     * even if the current one has changed.
     */
    private inner class ProgressHideTask(
        private val activity: Activity
    ) : TimerTask() {
        override fun run() {
            activity.runOnUiThread {
                view.setRefreshEnabled(false)
            }
        }
    }

    private inner class PageFinishedTask(
        private val url: URL
    ) : TimerTask() {
        override fun run() {
            // Without an Activity the whole finishing step is skipped. Inside, exceptions are only
            // logged.
            val activity = getActivity()
            activity?.runOnUiThread {
                try {
                    view.setRefreshEnabled(false)
                    view.onBackPressed()
                    showRetry()
                    (screen as? Screen)?.let { geolocationManager.fetchLocationIfAllowed(it) }
                    // handleUrlPath reads isBackPressed before it is cleared, so the
                    // back-navigation flag reaches trackPageView. The flags then reset, and the
                    // login-result check runs last.
                    handleUrlPath(url, isInitialized())
                    isBackPressed = false
                    scrollReset = false
                    handleLoginResult(url)
                } catch (e: Exception) {
                    Timber.d(e)
                }
            }
        }
    }
}
