/*
 * Sets up the whole app when the process starts: the launcher locale, environment URLs, Koin
 * dependency graph, connectivity, tracking, consent, attribution and the shared HTTP client.
 * onCreate stores the instance in the companion and then runs initApplication, which calls the
 * other setup methods in a fixed order. Koin is started before any injected field is read, so the
 * lazy fields resolve from the graph built in initKoin. Network setup runs last: fixed and
 * per-request headers go onto the injected HttpClient, and a listener turns failed calls into
 * events and error reports.
 */
package net.wellavik.launcher

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.provider.Settings
import android.telephony.TelephonyManager
import android.webkit.WebView
import androidx.preference.PreferenceManager
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.google.gson.Gson
import com.jakewharton.threetenabp.AndroidThreeTen
import com.talsano.surveys.p
import java.util.Locale
import net.wellavik.core.core_domain_auth.di.AuthModule
import net.wellavik.core.core_domain_deal.di.createDealsModule
import net.wellavik.core.core_domain_linkslayer.di.createLinksLayerModule
import net.wellavik.core.core_domain_locations.di.LocationModule
import net.wellavik.core.core_domain_messages.di.DomainMessagesModule
import net.wellavik.core.core_domain_review.di.createReviewModule
import net.wellavik.core.core_domain_tracking.di.TrackingKoinModule
import net.wellavik.core.core_domain_updateapplayer.di.createUpdateAppLayerModule
import net.wellavik.core.core_domain_vendor.di.createVendorModule
import net.wellavik.core.domain.guest.di.createGuestModule
import net.wellavik.core_navigation.navigation_structure.di.PlannerDeepNavigationModule
import net.wellavik.framework.di.FrameworkModule
import net.wellavik.framework.di.NetworkQualifier
import net.wellavik.framework.network.AppVersionProvider
import net.wellavik.framework.network.AuthTokenProvider
import net.wellavik.framework.network.ConnectionTypeProvider
import net.wellavik.framework.network.NetworkBootstrap
import net.wellavik.framework.network.NetworkMonitor
import net.wellavik.framework.network.NetworkState
import net.wellavik.framework.network.PartnerKeys
import net.wellavik.framework.network.RestClient
import net.wellavik.launcher.commons.legacycode.data.utils.UserSession
import net.wellavik.launcher.commons.legacycode.managers.cookies.WebCookieHelper
import net.wellavik.launcher.commons.utils.AnalyticsTracker
import net.wellavik.launcher.commons.utils.AppUsageInitializer
import net.wellavik.launcher.commons.utils.FeatureFlags
import net.wellavik.launcher.commons.utils.WebViewConfigurator
import net.wellavik.launcher.di.LauncherModule
import net.wellavik.launcher.environment.interfaces.PreferenceStore
import net.wellavik.launcher.environment.interfaces.StringResolver
import net.wellavik.launcher.environment.providers.DeviceInfo
import net.wellavik.launcher.environment.providers.UrlProvider
import net.wellavik.launcher.presentation.di.HomeScreenModule
import net.wellavik.launcher.presentation.screens.main.MainActivity
import net.wellavik.launcher.presentation.screens.splash.SplashScreenActivity
import net.wellavik.launcher.tracking.deeplinktracker.DeepLinkTracker
import net.wellavik.launcher.tracking.nonfatalerrors.ApiErrorReporter
import net.wellavik.launcher.tracking.utils.LoggingTree
import net.wellavik.launcher.tracking.utils.TrackingHelper
import net.wellavik.launcher.utils.ActivityUsageTracker
import net.wellavik.launcher.utils.WebUrlResolver
import net.wellavik.libraries.android.extensions.userAgent
import net.wellavik.libraries.base.interfaces.Validatable
import net.wellavik.libraries.httpclient.HttpClientModule
import net.wellavik.libraries.httpclient.client.HttpCallSummary
import net.wellavik.libraries.httpclient.client.HttpClient
import net.wellavik.libraries.httpclient.client.HttpHeader
import net.wellavik.libraries.httpclient.client.SummaryListener
import net.wellavik.libraries.lib_events.di.EventsModule
import net.wellavik.libraries.lib_events.interfaces.EventStreams
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.libraries.lib_realtime.di.RealtimeModule
import net.wellavik.libs.core_domain_task.di.coreDomainTaskModule
import net.wellavik.libs.lib_oauth.di.createOAuthModule
import net.wellavik.libs.lib_preferences.di.PreferencesModule
import net.wellavik.libs.lib_pusher.di.pusherModule
import net.wellavik.libs.lib_tracking.di.trackingModule
import net.wellavik.planner.android.managers.di.ImageModule
import net.wellavik.planner.android.managers.handler.WebviewCookieHandler
import net.wellavik.planner.android.managers.network.NetworkConnectivityChecker
import net.wellavik.planner.cpp.KaluesProvider
import net.wellavik.planner.features.city_search.di.CitySearchModule
import net.wellavik.planner.features.debug_options.di.DebugOptionsModule
import net.wellavik.planner.features.inbox.presentation.di.InboxPresentationModules
import net.wellavik.planner.features.reviews.di.ReviewsModule
import net.wellavik.planner.features.vendor_search.di.vendorSearchModule
import net.wellavik.planner.features.widgets.di.DestinationModule
import net.wellavik.planner.libs.lib_consent.di.createConsentModule
import net.wellavik.planner.libs.lib_consent.managers.ConsentManager
import net.wellavik.planner.multi.auth.di.authModule
import net.wellavik.planner.multi.checklist.di.ChecklistModule
import net.wellavik.planner.multi.guestlist.presentation.di.guestListModule
import net.wellavik.planner.multi.onboarding.presentation.di.OnboardingModule
import net.wellavik.planner.ui.di.EmojiInitializer
import net.wellavik.planner.ui.di.PlannerModule
import net.wellavik.planner.ui.extensions.enableStrictMode
import net.wellavik.planner.ui.extensions.updateBaseContextLocale
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.qualifier.named
import timber.log.Timber
import uy.com.casamiento.launcher.R

/**
 * Also acts as the ConnectionTypeProvider, so the connectionType it reads when building headers
 * comes from that interface.
 */
open class MainApplication : Application(), ConnectionTypeProvider {


    /**
     * Koin's inject() is lazy, so each of these fields is resolved on its first read; reading any
     * of them before startKoin has run in initKoin would fail to resolve.
     */
    private val trackingManager: TrackingHelper by inject()

    private val consentManager: ConsentManager by inject()

    private val deepLinkTracker: DeepLinkTracker by inject()

    private val httpClient: HttpClient by inject()


    private val nonFatalErrors: ApiErrorReporter by inject()


    private val eventsRepository: EventStreams by inject()


    private val handlerManager: WebviewCookieHandler by inject()

    companion object {


        // Set only in onCreate. As a lateinit, reading it earlier throws
        // UninitializedPropertyAccessException, and the three accessors below all return this one
        // field.
        lateinit var context: MainApplication
            private set

        // On the JVM this getter would also be named getInstance(), clashing with the static
        // getInstance() below, so it is renamed for Java callers.
        @get:JvmName("currentInstance")
        val instance: MainApplication get() = context

        @JvmStatic
        fun getInstance(): MainApplication = context

        fun requireApplication(): MainApplication = context
    }

    override fun attachBaseContext(base: Context) {
        // The language and country come from the base context's resources, read before any locale
        // override is applied.
        val language = base.getString(R.string.locale_language)
        val country = base.getString(R.string.locale_country)

        val updatedConfigurationContext = updateBaseContextLocale(base, language, country)

        // The wrapped context is handed to super, so every resource lookup through the application
        // uses the configured locale and not only the device locale.
        super.attachBaseContext(updatedConfigurationContext)
    }

    /**
     * Installs one listener on the shared client. Successful calls are ignored, and each failed
     * call is both posted as a JSON event and reported as a non-fatal error with the current user
     * id.
     */
    fun registerHttpCallback() {
        httpClient.setListener(object : SummaryListener {
            override fun onSummary(summary: HttpCallSummary) {

                if (!summary.isSuccessful) {
                    postHttpCallSummary(summary)
                    val userId = UserSession.instance.user.userId
                    nonFatalErrors.reportHttpError(summary, userId)
                }

            }
        })
    }

    /**
     * Returns a lambda rather than a header so the value is recomputed on every request.
     * User-agent keys rebuild the agent from the session user and the current connection type,
     * cookie keys read the web domain's cookie string, and any other key gives a provider that
     * always returns null.
     */
    fun createHeaderProvider(key: String): () -> HttpHeader? = when (key) {
        "User-Agent", "x-app-user-agent" -> {
            {
                val userAgent = UserSession.instance.user.userAgent
                val newUserAgent = WebViewConfigurator.buildUserAgent(
                    this@MainApplication,
                    userAgent ?: "",
                    NetworkState.connectionType
                )
                // An empty built agent gives null, so no user-agent header is produced.
                if (newUserAgent.isNotEmpty()) HttpHeader(key, newUserAgent) else null
            }
        }

        "x-app-session-cookie", "Cookie" -> {
            {
                val webCookie = WebCookieHelper.getCookieString(UrlProvider.getWebDomain())
                // With no cookie stored for the web domain, for example before login, the provider
                // yields null instead of a header with an empty value.
                if (!webCookie.isNullOrEmpty()) HttpHeader(key, webCookie) else null
            }
        }

        else -> { { null } }
    }

    /** The Pusher cluster setting; a start under stand-ins points it at the local Pusher stand-in. */
    protected open fun pusherCluster(): String = getString(R.string.pusher_cluster)

    private fun resolveBaseHost(): String {
        val webDomain = UrlProvider.getWebDomain()
        val pathParts = webDomain.split(".")
        // isProduction is true when the first label of the web domain is "www".
        val isProduction = pathParts[0] == "www"
        val kaluesProvider = KaluesProvider
        // takeIf yields null when isProduction is false, and the elvis operator then falls through
        // to the pre key.
        return kaluesProvider.pusherPrdKey().takeIf { isProduction } ?: kaluesProvider.pusherPreKey()
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned before initApplication so anything reached during setup that uses the companion
        // accessors already finds this instance.
        context = this

        initApplication()
    }

    /**
     * Must run after Koin has started, because both steps read the injected httpClient.
     */
    fun initNetwork() {

        configureHeaders()
        registerHttpCallback()

    }

    /**
     * Registers the conversion listener, tags the user with the device's ANDROID_ID as customer
     * user id, and only then starts tracking. start comes after setCustomerUserId so the id is set
     * when tracking begins.
     */
    fun initAppsFlyer() {
        val afPropertyId = "YOUR_APPSFLYER_DEV_KEY"

        val conversionListener = object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(data: Map<String, Any>) {
            }

            override fun onConversionDataFail(errorMessage: String) {
            }

            override fun onAppOpenAttribution(attributionData: Map<String, String>) {
            }

            override fun onAttributionFailure(errorMessage: String) {
            }
        }

        val appsFlyerLib = AppsFlyerLib.getInstance().init(afPropertyId, conversionListener, this)

        appsFlyerLib.setCustomerUserId(
            Settings.Secure.getString(
                contentResolver,
                Settings.Secure.ANDROID_ID
            )
        )

        appsFlyerLib.start(this)

    }

    /**
     * Must run before any URL is read from UrlProvider. initKoin calls it first for that reason.
     */
    fun initEnvironment() {
        // Each lookup reads the default shared preferences again, so a value changed later is seen
        // on the next call.
        val preferenceStore = object : PreferenceStore {
            override fun getString(key: String, defaultValue: String?): String? {
                return PreferenceManager.getDefaultSharedPreferences(this@MainApplication)
                    .getString(key, defaultValue)
            }
        }

        // Forwards resource ids to the application, which resolves them with the locale set in
        // attachBaseContext.
        val stringResolver = object : StringResolver {
            override fun getString(resId: Int): String {
                return this@MainApplication.getString(resId)
            }
        }

        UrlProvider.initialize(preferenceStore, stringResolver, R.string.custom_scheme)
    }

    /**
     * Static headers are added once. Their values, such as the auth token and the connection type,
     * are taken at call time and not updated afterwards. The dynamic list is evaluated per
     * request, so cookies, user agents and the connection type follow later changes.
     */
    private fun configureHeaders() {

        val fixedHeaders = listOf(
            HttpHeader("Authorization", AuthTokenProvider.getAuthToken()),
            HttpHeader("Accept", "application/json"),
            HttpHeader("x-app-users-android", DeviceInfo.getAppVersionName(this)),
            HttpHeader("x-app-users-android-version", AppVersionProvider.getAppVersion()),
            HttpHeader(
                "x-app-users-android-customer-user-id",
                DeviceInfo.getAndroidId(this)
            ),
            HttpHeader("x-app-connection-type", connectionType),
            HttpHeader("x-app-partner-key", PartnerKeys.partnerKey),
        )

        httpClient.setLoggingEnabled(false)

        fixedHeaders.forEach {
            httpClient.addHeader(it)
        }

        // Headers whose values are resolved again on every request
        httpClient.setDynamicHeaders(buildList<() -> HttpHeader?> {
            add(createHeaderProvider("x-app-session-cookie"))
            add(createHeaderProvider("Cookie"))
            add(createHeaderProvider("x-app-user-agent"))
            add(createHeaderProvider("User-Agent"))
            // Unlike the fixed x-app-connection-type header added above, this lambda reads
            // connectionType again on every request.
            add { HttpHeader("x-app-connection-type", connectionType) }
        })

    }

    /**
     * Builds the versioned base URLs and then registers every Koin module. Several feature modules
     * share one URL: dealsUrl feeds deals, guests, messages, tasks, tracking and vendors. The
     * review and update modules receive packageName + "_preferences", the same file name
     * PreferenceManager uses for the default shared preferences that FeatureFlags and
     * PreferenceStore read.
     */
    private fun initKoin(connectivityManager: ConnectivityManager, telephonyManager: TelephonyManager) {

        // Metadata
        initEnvironment()

        val launcherEnvironment = UrlProvider

        // Each URL is host plus "/" plus version plus "/". For example, an app-users URL A and
        // onboarding version V give "A/V/".
        val onboardingUrl: String =
            launcherEnvironment.getAppUsersUrl() + "/" + launcherEnvironment.getOnboardingVersion() + "/"

        val dealsUrl: String =
            launcherEnvironment.getCoreUrl() + "/" + launcherEnvironment.getHomeVersion() + "/"

        val notesUrl: String =
            launcherEnvironment.getToolsUrl() + "/" + launcherEnvironment.getChecklistVersion() + "/"

        val messagesUrl: String =
            launcherEnvironment.getUserUrl() + "/" + launcherEnvironment.getInboxVersion() + "/"

        // The vendors version depends on a feature flag, which can be read here because
        // initApplication calls FeatureFlags.initPreferences before initKoin.
        val vendorUrl: String =
            launcherEnvironment.getCoreUrl() + "/" + launcherEnvironment.getVendorsVersion(
                FeatureFlags.isVendorsEnabled()
            ) + "/"

        // One checker instance is passed to every feature module below, so they all share the same
        // connectivity check.
        val connectivityValidator: Validatable = NetworkConnectivityChecker(connectivityManager, telephonyManager)


        // Modules are added in this order. Later modules such as HomeScreen fetch RestClient
        // instances by qualifier while the graph is still being declared.
        startKoin {
            val application = this@MainApplication
            // Logger
            androidLogger()

            // Contexto
            androidContext(application)

            // Launcher
            modules(LauncherModule.createModule())

            // FRAMEWORK
            modules(FrameworkModule.createModule(handlerManager))

            // HOME SCREEN
            modules(
                HomeScreenModule.createHomeScreenModule(
                    application,
                    application.get<RestClient>(named(NetworkQualifier.REST_CLIENT.getQualifier())),
                    application.get<RestClient>(named(NetworkQualifier.REST_CLIENT_ANONYMOUS.getQualifier()))
                )
            )

            // Events
            modules(EventsModule.eventsModule)

            // HTTP
            modules(HttpClientModule.createModule(handlerManager))

            // Preferences
            modules(PreferencesModule.getModule())

            // Realtime
            modules(RealtimeModule.realtimeModule)

            // Tracking
            modules(trackingModule)

            // Pusher
            val kaluesProvider = KaluesProvider
            val pusherEndPoint = kaluesProvider.pusherEndPoint()
            val pusherChannelSignedPrefix = kaluesProvider.pusherChannelSignedPrefix()
            val pusherChannelAnonymousPrefix = kaluesProvider.pusherChannelAnonymousPrefix()
            // The base host is the key chosen from the web domain's first label in
            // resolveBaseHost, and the cluster comes from the overridable pusherCluster.
            val pusherBaseHost = resolveBaseHost()
            val pusherCluster = pusherCluster()
            modules(
                pusherModule(
                    endPoint = pusherEndPoint,
                    channelSignedPrefix = pusherChannelSignedPrefix,
                    channelAnonymousPrefix = pusherChannelAnonymousPrefix,
                    baseHost = pusherBaseHost,
                    cluster = pusherCluster
                )
            )

            //OAUTH
            modules(
                createOAuthModule(
                    kaluesProvider.googleSigningRequestIdToken()
                )
            )

            //CONSENT
            val consentCDNLocation = kaluesProvider.consentCdnLocation()
            val consentKey = kaluesProvider.consentKey()
            // The launcher language resource is upper-cased with the default locale, so a value
            // "es" becomes "ES".
            val locale = getString(R.string.locale_language).uppercase(Locale.getDefault())
            modules(createConsentModule(consentCDNLocation, consentKey, locale))

            //Planner
            modules(PlannerModule.getModule())

            //Planner Deep Navigation
            modules(PlannerDeepNavigationModule.plannerDeepNavigationModule)

            //Image
            modules(ImageModule.getModule())

            //Common Features
            modules(
                listOf(
                    AuthModule.createAuthModule(
                        onboardingUrl,
                        connectivityValidator
                    ),
                    createDealsModule(
                        dealsUrl,
                        connectivityValidator
                    ),
                    createGuestModule(
                        dealsUrl,
                        notesUrl,
                        connectivityValidator
                    ),
                    createLinksLayerModule(
                        notesUrl,
                        connectivityValidator
                    ),
                    LocationModule.createModule(
                        onboardingUrl,
                        connectivityValidator
                    ),
                    DomainMessagesModule.createModule(
                        dealsUrl,
                        messagesUrl,
                        notesUrl,
                        connectivityValidator
                    ),
                    coreDomainTaskModule(
                        dealsUrl,
                        notesUrl,
                        connectivityValidator
                    ),
                    createReviewModule(
                        onboardingUrl,
                        connectivityValidator,
                        packageName + "_preferences"
                    ),
                    TrackingKoinModule.trackingModule(
                        dealsUrl,
                        connectivityValidator
                    ),
                    createUpdateAppLayerModule(
                        packageName + "_preferences"
                    ),
                    createVendorModule(
                        dealsUrl,
                        notesUrl,
                        vendorUrl,
                        connectivityValidator
                    )
                )
            )

            modules(vendorSearchModule)
            modules(guestListModule)
            modules(InboxPresentationModules.getModule())
            // The WebView's user agent may be null, so it is passed as an empty string here. The
            // onboarding module below receives the value without that fallback.
            modules(authModule(WebView(this@MainApplication).userAgent().orEmpty()))

            modules(CitySearchModule.citySearchModule)

            modules(DebugOptionsModule.createModule(this@MainApplication, "8.15.1"))
            modules(ReviewsModule.reviewsModule)

            modules(ChecklistModule.getModule())

            modules(OnboardingModule.createOnboardingModule(MainActivity::class.java, WebView(this@MainApplication).userAgent()))

            modules(DestinationModule.createDestinationModule(SplashScreenActivity::class.java))
        }

    }

    /**
     * The connection type is known before the first request builds its headers.
     */
    private fun initConnectivity(connectivityManager: ConnectivityManager, telephonyManager: TelephonyManager) {
        NetworkMonitor.attach(this)
    }

    private fun plantTimber() {
        Timber.plant(LoggingTree())
    }

    /**
     * The order matters. Feature flags load before Koin reads them, Koin starts before the
     * injected tracking, consent and HTTP fields are used, and the network headers come last,
     * after connectivity and consent setup.
     */
    fun initApplication() {

        //Feature Flags
        FeatureFlags.initPreferences(PreferenceManager.getDefaultSharedPreferences(this))

        // System Services
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // These services are created once here and passed to initKoin for the connectivity
        // checker.
        val telephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager

        // Usage
        AppUsageInitializer.start(this)


        // Koin
        initKoin(connectivityManager, telephonyManager)

        // Connectivity
        initConnectivity(connectivityManager, telephonyManager)
        // Runs after Koin has started and right after the connectivity monitor is attached.
        NetworkBootstrap.init(this)

        // Path Manager
        WebUrlResolver.initialize(this)

        // Tracking
        trackingManager.init(this)

        // Strict Mode
        enableStrictMode()

        // LOGGING
        plantTimber()

        // Emoji
        EmojiInitializer.initEmojiCompat(this)

        // Usage
        registerActivityLifecycleCallbacks(ActivityUsageTracker())


        // AppsFlyer
        initAppsFlyer()

        // Network Monitor
        val networkMonitor = NetworkMonitor
        // The connection type reported below is read from this monitor after it is attached to the
        // application.
        networkMonitor.attach(this)

        // Analytics
        AnalyticsTracker.report(networkMonitor.getConnectionType(), "8.15.1")

        // Branch
        io.branch.referral.Branch.enableLogging()
        // Branch is initialised with the application context after Koin and tracking setup.
        io.branch.referral.Branch.getAutoInstance(this)
        io.branch.roots.Roots.initialize(this)
        AndroidThreeTen.init(this)
        p.a(this, false)

        // Consent
        consentManager.initialize(this)

        // DeepLinkTracker
        trackingManager.setDeepLinkTracker(deepLinkTracker)

        // Network
        initNetwork()

    }

    /**
     * Turns a failed call summary into JSON with Gson and posts it as a one-shot event on
     * titleEvents. Any exception from serialising or posting is caught here, so it never reaches
     * the HTTP listener that called this method.
     */
    private fun postHttpCallSummary(summary: HttpCallSummary) {
        try {
            val serializedString = Gson().toJson(summary)
            eventsRepository.titleEvents.postValue(ConsumableEvent(serializedString))
        } catch (_: Exception) {

        }
    }

}
