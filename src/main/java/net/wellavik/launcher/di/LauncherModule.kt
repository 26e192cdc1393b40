/*
 * Builds the launcher's Koin dependency graph and exposes it through LauncherModule.createModule.
 * Singles are created on first lookup and then shared, so flags, URLs and headers read inside them
 * stay fixed for the process, while factories rebuild on every lookup. The two screen view models
 * take a holder that the caller passes through parametersOf. MainViewModel is assembled from
 * MainScreenBindings, casting mainView to Context unconditionally and to Activity with a safe cast
 * that gives null otherwise. WebViewViewModelImpl copies each WebViewParams field into its
 * constructor. Each get() with no matching definition here must resolve from another module in the
 * same Koin application, or the lookup throws.
 */
@file:JvmName("LauncherModuleKt")

package net.wellavik.launcher.di

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import org.koin.core.parameter.parametersOf
import net.wellavik.framework.network.NetworkState
import net.wellavik.framework.network.NetworkStateProvider
import net.wellavik.launcher.commons.legacycode.managers.chat.ChatCallbacks
import net.wellavik.launcher.commons.legacycode.managers.chat.ChatLauncher
import net.wellavik.launcher.commons.legacycode.managers.cookies.CookieProvider
import net.wellavik.launcher.commons.legacycode.managers.cookies.WebCookieHelper
import net.wellavik.launcher.commons.utils.DeviceAppHelper
import net.wellavik.launcher.commons.utils.FeatureFlags
import net.wellavik.launcher.domain.managers.UrlHostChecker
import net.wellavik.launcher.environment.providers.DeviceInfo
import net.wellavik.launcher.environment.providers.UrlProvider
import net.wellavik.launcher.managers.ConciergeStatusManager
import net.wellavik.launcher.presentation.core.navigation.DeepLinkRouter
import net.wellavik.launcher.presentation.core.navigation.DeepLinkRouter2
import net.wellavik.launcher.presentation.core.navigation.NavigationRouter
import net.wellavik.launcher.presentation.core.navigation.PermissionLauncher
import net.wellavik.launcher.presentation.screens.chat.ChatScreen
import net.wellavik.launcher.presentation.screens.main.chat.ChatBubblePresenter
import net.wellavik.launcher.presentation.screens.main.moremenu.MoreMenuPresenter
import net.wellavik.launcher.presentation.screens.main.reviews.ReviewsPresenter
import net.wellavik.launcher.presentation.screens.main.updateappalert.UpdateAppAlertCallbacks
import net.wellavik.launcher.presentation.screens.main.updateappalert.UpdateAppAlertViewModel
import net.wellavik.launcher.presentation.screens.main.userstate.UserStateImpl
import net.wellavik.launcher.presentation.screens.main.viewmodel.MainScreenBindings
import net.wellavik.launcher.presentation.screens.main.viewmodel.MainScreenView
import net.wellavik.launcher.presentation.screens.main.viewmodel.MainViewModel
import net.wellavik.launcher.presentation.screens.webview.WebViewLocationManager
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.classes.ChatJavascriptProxy
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.classes.LoginJavascriptProxy
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.classes.WebViewJavascriptBridge
import net.wellavik.launcher.presentation.screens.webview.viewmodel.WebViewParams
import net.wellavik.launcher.presentation.screens.webview.viewmodel.WebViewViewModel
import net.wellavik.launcher.presentation.screens.webview.viewmodel.WebViewViewModelImpl
import net.wellavik.launcher.tracking.deeplinktracker.DeepLinkTracker
import net.wellavik.launcher.tracking.deeplinktracker.DeepLinkTrackerImpl
import net.wellavik.launcher.tracking.nonfatalerrors.ApiErrorReporter
import net.wellavik.launcher.tracking.utils.TrackingHelper
import net.wellavik.launcher.utils.FileChooserHandler
import net.wellavik.launcher.utils.FileChooserState
import net.wellavik.launcher.utils.OkHttpRedirectResolver
import net.wellavik.launcher.utils.PermissionHelper
import net.wellavik.launcher.utils.RedirectResolver
import net.wellavik.launcher.utils.SystemBarsPositioner
import net.wellavik.planner.android.managers.handler.WebviewCookieHandler
import net.wellavik.planner.features.gallery.managers.GalleryManager
import net.wellavik.planner.ui.activities.external.ExternalActivity
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import uy.com.casamiento.launcher.R

/**
 * Top-level value, so every load of the launcher definitions uses this single module instance,
 * whether through the property or through createModule.
 */
val launcherModule = module {

    // region Singletons
    // The router implementation depends on a feature flag
    single<Any> {
        // DeepLinkRouter2 is constructed before the flag is checked and dropped when the flag is
        // off. The flag is read only once, because the single caches whichever router wins. The
        // definition is typed Any, so callers find it through the DeepLinkRouter binding, and both
        // classes must implement that interface for the cast on lookup to succeed.
        DeepLinkRouter2(get()).takeIf { FeatureFlags.isNewNavigationEnabled() } ?: NavigationRouter(get())
    } bind DeepLinkRouter::class
    single { ApiErrorReporter() } bind ApiErrorReporter::class
    // The bind lets consumers ask for the DeepLinkTracker interface and receive this same shared
    // instance, as the view models below do.
    single { DeepLinkTrackerImpl() } bind DeepLinkTracker::class
    // The redirect resolver takes its one dependency from the graph and is exposed only as
    // RedirectResolver to callers that look it up by interface.
    single { OkHttpRedirectResolver(get()) } bind RedirectResolver::class
    // The handler is registered under FileChooserState, so code that reads chooser state and code
    // that holds the handler share one object.
    single { FileChooserHandler(get()) } bind FileChooserState::class
    single { PermissionLauncher() }
    // A lookup for ChatLauncher returns this ConciergeStatusManager, the same instance that a
    // lookup by the concrete type gets.
    single { ConciergeStatusManager(get()) } bind ChatLauncher::class
    single { WebViewLocationManager(get()) }
    single { GalleryManager() }
    single { TrackingHelper() }
    single { SystemBarsPositioner() }
    single { UrlHostChecker() }
    // ChatScreen is referenced without a constructor call, so the registered value is that object
    // itself, handed out as ChatCallbacks.
    single { ChatScreen } bind ChatCallbacks::class
    // Each base URL joins a host, a version segment and a trailing slash, so for host H and
    // version v3 the value is H/v3/, and relative paths resolve under the version segment.
    single<String>(named("base_url_onboarding")) {
        "${UrlProvider.getAppUsersUrl()}/${UrlProvider.getOnboardingVersion()}/"
    }
    // The vendors API version depends on a feature flag, and the flag is sampled only when this
    // string is first resolved.
    single<String>(named("base_url_vendors")) {
        "${UrlProvider.getCoreUrl()}/${UrlProvider.getVendorsVersion(FeatureFlags.vendorsApiFlag())}/"
    }
    single<String>(named("base_url_chat")) {
        "${UrlProvider.getCoreUrl()}/${UrlProvider.getChatVersion()}/"
    }
    single<String>(named("base_url_home")) {
        "${UrlProvider.getCoreUrl()}/${UrlProvider.getHomeVersion()}/"
    }
    single<String>(named("domain_value")) {
        // The web domain is resolved once and cached like the other named strings.
        UrlProvider.getWebDomain()
    }
    single<Boolean>(named("is_debug")) {
        // With this value the logging interceptor below selects BASIC rather than BODY.
        false
    }
    // NetworkState is an object, so the same instance answers both NetworkState and
    // NetworkStateProvider lookups.
    single<NetworkState> { NetworkState } bind NetworkStateProvider::class
    single { WebCookieHelper } bind CookieProvider::class
    // androidContext() is the context given to Koin at start-up, so these preferences are the
    // app's default file and not tied to a screen.
    single<SharedPreferences> { PreferenceManager.getDefaultSharedPreferences(androidContext()) }
    single<Map<String, String>>(named("request_headers")) {
        // The version name and Android ID are read once, at first lookup, and sent unchanged for
        // the rest of the process.
        mapOf(
            "x-app-users-android"
                    to DeviceInfo.getAppVersionName(androidContext()),
            "x-app-users-android-customer-user-id"
                    to DeviceInfo.getAndroidId(androidContext())
        )
    }
    single<HttpLoggingInterceptor> {

        // Every HTTP log line is forwarded to Timber's debug log.
        val loggingInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                // The fully qualified Timber call means no import is needed for the logger.
                timber.log.Timber.d(message)
            }
        })
        // BODY logs headers and bodies of every exchange, while BASIC logs only request and
        // response lines with status, duration and size.
        loggingInterceptor.setLevel(
            if (get<Boolean>(named("is_debug"))) {
                HttpLoggingInterceptor.Level.BODY
            } else {
                HttpLoggingInterceptor.Level.BASIC
            }
        )

        loggingInterceptor
    }
    single { WebviewCookieHandler() }
    // Registered as a factory, so every lookup reads the current connection type instead of a
    // value cached at first use.
    factory<String>(named("connectionType")) { NetworkState.connectionType }
    // The caller must pass the tab position through parametersOf, and each lookup builds a new
    // bridge bound to that position.
    factory { (webviewCallbackTabPosition: Int) ->
        WebViewJavascriptBridge(
            webviewCallbackTabPosition,
            get()
        )
    }
    // A new proxy is created on each lookup, so no state is shared between web views that use it.
    factory { ChatJavascriptProxy() }
    factory { LoginJavascriptProxy() }
    // The intent is built once with the web base URL plus the legal terms path from resources, and
    // every consumer gets that same Intent object. The escaped dollar makes the extra key the
    // literal text ExternalActivity$Url.
    single(named("legalTermsIntent")) {
        Intent(androidContext(), ExternalActivity::class.java).apply {
            putExtra(
                "ExternalActivity\$Url",
                UrlProvider.getWebBaseUrl() + androidContext().getString(R.string.legal_terms_path)
            )
        }
    }
    // Built the same way as the legal terms intent, but with the privacy policy path appended to
    // the web base URL.
    single(named("privacyPolicyIntent")) {
        Intent(androidContext(), ExternalActivity::class.java).apply {
            putExtra(
                "ExternalActivity\$Url",
                UrlProvider.getWebBaseUrl() + androidContext().getString(R.string.legal_privacy_path)
            )
        }
    }
    // endregion

    // region UpdateAppAlert
    viewModel {
        // Every use case is resolved from the graph by name. The bind lets screens that need only
        // UpdateAppAlertCallbacks receive this view model.
        UpdateAppAlertViewModel(
            isNewAppUpdateUC = get(),
            hasToShowAppLayerUC = get(),
            markUpdateClickedOnUpdateAppAlertUC = get(),
            markCloseClickedOnUpdateAppAlertUC = get(),
            isAppInRecommendedVersionUC = get(),
            resetUpdateAppButtonInteractionsUC = get(),
        )
    } bind UpdateAppAlertCallbacks::class
    // endregion

    // region Main screen
    viewModel { (baseBindings: MainScreenBindings) ->

        MainViewModel(
            setAppVersion = get(),
            consentManager = get(),
            view = baseBindings.mainView,
            moreMenuPresenter = MoreMenuPresenter(
                context = baseBindings.mainView as Context,
                menuItems = baseBindings.menuItems,
                slidingUpPanelLayout = baseBindings.slidingUpPanelLayout,
                systemUtils = DeviceAppHelper(androidContext()),
                updateHomeTab = baseBindings.updateHomeTab,
                onMoreMenuMessagesClicked = baseBindings.onMoreMenuMessagesClicked,
                onMoreMenuProfileClicked = baseBindings.onMoreMenuProfileClicked,
                onProfileLoginClicked = baseBindings.onProfileLoginClicked
            ),
            reviewsPresenter = ReviewsPresenter(baseBindings.mainView, get()),
            userState = UserStateImpl(
                mMainView = baseBindings.mainView,
                mAnalyticsUtils = get(),
                sharedEvents = get(),
                dontShowOnboardingAgainUC = get(),
                pusherClient = get()
            ),
            chatBubblePresenter = ChatBubblePresenter(
                baseBindings.mainView,
                baseBindings.bubblePusher,
                baseBindings.roundedImageViewPusher,
                baseBindings.badgePusher
            ),
            analyticsUtils = get(),
            webViewLocationManager = get(),
            permissionLauncher = PermissionHelper(baseBindings.mainView as? android.app.Activity),
            deepLinkRouter = get(),
            deepNavigationPlanner = get(),
            deepLinkTracker = get(),
            realtimeClient = get(),
            pusherManager = get(),
            changeBookingState = get(),
            facebookAuthenticator = get { parametersOf(baseBindings.mainView) },
            googleAuthenticator = get { parametersOf(baseBindings.mainView) }
        )
    } bind MainScreenView::class

    // endregion

    // region WebViewViewModel
    // The screen's settings arrive in the order the web view screen lists them.
    viewModel { (paramsHolder: WebViewParams) ->
        WebViewViewModelImpl(
            appContext = androidContext(),
            view = paramsHolder.view,
            urlHome = paramsHolder.urlHome,
            windowHeight = paramsHolder.windowHeight,
            topMargin = paramsHolder.topMargin,
            tabPosition = paramsHolder.tabPosition,
            barHeight = paramsHolder.barHeight,
            toolbarHeight = paramsHolder.toolbarHeight,
            isCalledFromNative = paramsHolder.isCalledFromNative,
            isCalledFromPlanningTools = paramsHolder.isCalledFromPlanningTools,
            tabHandler = paramsHolder.tabHandler,
            javascriptInterfaceManager = paramsHolder.javascriptInterfaceManager,
            analyticsUtils = get(),
            geolocationManager = get(),
            webViewHeightHelper = get(),
            plannerDeepNavigationController = get(),
            deepLinkTracker = get(),
            consentManager = get()
        )
    } bind WebViewViewModel::class

    // endregion
}

/** The form MainApplication loads the module in. */
object LauncherModule {
    /**
     * Returns the top-level module object itself, so repeated calls do not build new definitions.
     */
    fun createModule() = launcherModule
}
