/*
 * Hosts the launcher's main screen. It inflates the layout, wires the floating buttons, tab bar
 * and bottom navigation, and hands most screen decisions to MainViewModel, which Koin builds from
 * views and callbacks supplied by this activity. observeViewModels subscribes to SharedViewModel,
 * the injected EventsViewModel and GlobalEvents, and turns their events into navigation, banners,
 * dialogs and tracking calls. URLs go through handleUrl or openUrlInTab, which try DeepLinkRouter
 * first and otherwise fall back to web pages, ExternalActivity or other apps. Activity and
 * permission results are dispatched by request code to the view model, event streams or pickers,
 * and onCreate must inflate viewBinding before any of the view getters are read.
 */
package net.wellavik.launcher.presentation.screens.main

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProviders
import com.cpiz.android.bubbleview.BubbleTextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.JsonParser
import android.app.Activity
import net.wellavik.launcher.commons.utils.ConnectivityHelper
import net.wellavik.navigation_structure.navigation.deepnavigationcontroller.DeepNavigationController
import com.makeramen.roundedimageview.RoundedImageView
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import java.net.MalformedURLException
import java.util.Timer
import java.util.TimerTask
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.framework.network.ConnectionAware
import net.wellavik.framework.network.ConnectionTypeProvider
import net.wellavik.launcher.MainApplication
import net.wellavik.launcher.commons.data.utils.BranchConfig
import net.wellavik.launcher.commons.domain.managers.LocaleManager
import net.wellavik.launcher.commons.legacycode.api.models.UserMenu
import net.wellavik.launcher.commons.legacycode.data.utils.UserSession
import net.wellavik.launcher.commons.utils.AppStatusChecker
import net.wellavik.launcher.commons.utils.AnalyticsInitializer
import net.wellavik.launcher.commons.utils.FeatureFlags
import net.wellavik.launcher.commons.utils.KeyboardUtils
import net.wellavik.launcher.commons.utils.NotificationBannerPrefs
import net.wellavik.launcher.commons.utils.WebViewConfigurator
import net.wellavik.launcher.databinding.ActivityMainBinding
import net.wellavik.launcher.environment.providers.EnvironmentProvider
import net.wellavik.launcher.environment.providers.UrlProvider
import net.wellavik.launcher.helpers.AnimatedExpandableListView
import net.wellavik.launcher.presentation.base.mvvm.SharedViewModel
import net.wellavik.launcher.presentation.core.NavigableHost
import net.wellavik.launcher.presentation.core.WebPageHost
import net.wellavik.launcher.presentation.core.navigation.DeepLinkRouter
import net.wellavik.launcher.presentation.customviews.tools.planning.PlanningToolFactory
import net.wellavik.launcher.presentation.customviews.tools.planning.views.PlanningToolsBottomSheet
import net.wellavik.launcher.presentation.homescreen.HomeScreenFragment
import net.wellavik.launcher.presentation.screens.main.logindialog.LoginDialogPresenter
import net.wellavik.launcher.presentation.screens.main.logindialog.LoginDialogView
import net.wellavik.launcher.presentation.screens.main.model.MainState
import net.wellavik.launcher.presentation.screens.main.reviews.ReviewsHost
import net.wellavik.data.base.TrackingInfo
import net.wellavik.launcher.presentation.screens.main.updateappalert.UpdateAppAlert
import net.wellavik.launcher.presentation.screens.main.updateappalert.UpdateAppAlertCallbacks
import net.wellavik.launcher.presentation.screens.main.viewmodel.MainViewModel
import net.wellavik.launcher.presentation.screens.main.viewmodel.MainScreenBindings
import net.wellavik.launcher.presentation.screens.providers.ProvidersFragmentHost
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider
import net.wellavik.launcher.presentation.screens.providers.vendors.VendorsFragment
import net.wellavik.launcher.presentation.screens.webview.BottomBarInterface
import net.wellavik.launcher.presentation.screens.webview.WebViewLocationManager
import net.wellavik.launcher.presentation.utils.ForegroundBackgroundListener
import net.wellavik.launcher.presentation.utils.ImageCategory
import net.wellavik.launcher.tracking.nonfatalerrors.ApiErrorReporter
import net.wellavik.launcher.tracking.utils.TrackingHelper
import net.wellavik.launcher.utils.DisplayUtils
import net.wellavik.launcher.utils.FileDownloadRequest
import net.wellavik.launcher.utils.FileChooserState
import net.wellavik.launcher.utils.ImageDownloadRequest
import net.wellavik.launcher.utils.PermissionResultHandler
import net.wellavik.launcher.utils.PermissionUtils
import net.wellavik.launcher.utils.WebUrlResolver
import net.wellavik.launcher.views.dialogs.ChatDialog
import net.wellavik.libraries.android.classes.MediaType
import net.wellavik.libraries.android.classes.insertMediaUri
import net.wellavik.libraries.android.extensions.colorCompat
import net.wellavik.libraries.android.extensions.drawableCompat
import net.wellavik.libraries.android.extensions.hide
import net.wellavik.libraries.android.extensions.invisible
import net.wellavik.libraries.android.extensions.openExternalUrl
import net.wellavik.libraries.android.extensions.screenSize
import net.wellavik.libraries.android.extensions.show
import net.wellavik.libraries.android.extensions.showIf
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.base.interfaces.EntityConverter
import net.wellavik.libraries.httpclient.client.HttpCallSummary
import net.wellavik.libraries.lib_events.implementations.GlobalEvents
import net.wellavik.libraries.lib_events.interfaces.EventsViewModel
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.libs.lib_oauth.managers.callback.ActivityResultManager
import net.wellavik.libs.lib_pusher.PusherManager
import net.wellavik.navigation_structure.interfaces.FragmentScreen
import net.wellavik.notifications.BannerView
import net.wellavik.notifications.SnackBarConfig
import net.wellavik.notifications.SnackBarManager
import net.wellavik.notifications.SnackBarView
import net.wellavik.planner.features.debug_options.DebugOptionsController
import net.wellavik.planner.features.reviews.viewmodel.ReviewsViewModel
import net.wellavik.planner.features.widgets.providers.countdown.CountdownMediumWidget
import net.wellavik.planner.features.widgets.providers.countdown.CountdownSmallWidget
import net.wellavik.planner.features.widgets.providers.countdown.CountdownWidget
import net.wellavik.planner.libs.lib_consent.managers.ConsentManager
import net.wellavik.planner.ui.activities.external.ExternalActivity
import net.wellavik.planner.ui.extensions.setSafeOnClickListener
import net.wellavik.planner.ui.fragments.modalwebview.ModalWebViewFragment
import net.wellavik.planner.ui.fragments.modalwebview.UserAgentListener
import net.wellavik.planner.ui.fragments.modalwebview.WebViewListener
import org.json.JSONArray
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import uy.com.casamiento.launcher.R

class MainActivity : AppCompatActivity(),
    MainView,
    ProvidersFragmentHost,
    ConnectionTypeProvider,
    ConnectionAware,
    ReviewsHost,
    UpdateAppAlert,
    EntityConverter {

    /**
     * Set by createChatDialog and cleared by clearChatDialog. currentDialog returns it, so
     * isChatDialogShowing and reloadWebViews see no dialog until one has been created.
     */
    private var chatDialog: ChatDialog? = null

    /**
     * Records whether the last screen shown was a root screen. onRootScreenShown sets it to true
     * and onInnerScreenShown sets it to false.
     */
    override var bottomNavigationVisible: Boolean = false

    /**
     * Assigned in onCreate. Every view getter below reads it and throws before that assignment;
     * isViewBindingInitialized lets callers check first.
     */
    private lateinit var viewBinding: ActivityMainBinding

    /**
     * Non-null while a no-internet banner exists. showNoInternetSnackBar shows this banner again
     * instead of building a new one, and dismissNoInternetSnackBar resets it so the next loss of
     * connection builds a fresh banner with a recomputed offset.
     */
    private var noInternetBar: BannerView? = null

    /**
     * The last snackbar built by showNotificationBanner. Hiding it does not clear this field,
     * which is what lets redisplayNotificationBanner and the bannerState observer bring the same
     * banner back.
     */
    private var notificationBanner: SnackBarView? = null

    /**
     * Assigned by openModalWebView, or in onCreate when a restored instance is found.
     * modalWebViewListener dismisses it, so one of those two paths must have run before that
     * listener fires.
     */
    private lateinit var modalWebViewDialogFragment: ModalWebViewFragment

    /**
     * Set to true when hideFloatingButtonsEvent moves the floating buttons up and set back to
     * false on showFloatingButtonsEvent. While it is true, setFloatingButtonsTranslation ignores
     * translation updates, so the moved position is kept.
     */
    private var bottomBarHidden: Boolean = false

    /**
     * Last root height seen by hasRootHeightChanged. It starts at 0, so the first non-zero layout
     * height counts as a change.
     */
    private var lastRootHeight: Int = 0

    /**
     * Kept so that onDestroy can remove the observer from the process lifecycle, which outlives
     * this activity.
     */
    private var foregroundListener: ForegroundBackgroundListener? = null

    /**
     * The first child of the content frame, which is the view passed to setContentView. It is
     * resolved once, on first access.
     */
    override val rootContainer: ViewGroup by lazy {
        val content: View = findViewById(android.R.id.content)
        (content as ViewGroup).getChildAt(0) as ViewGroup
    }

    /**
     * Read once, on first access. It keeps the panel state from that moment rather than following
     * later changes.
     */
    private val panelState: SlidingUpPanelLayout.PanelState by lazy {
        slidingUpPanelLayout.panelState
    }

    override val loginDialog: LoginDialogView by lazy {
        LoginDialogPresenter(this)
    }

    /**
     * Scoped to this activity, so any holder that asks ViewModelProviders for SharedViewModel with
     * this activity gets the same instance, and its events reach the observers in
     * observeViewModels.
     */
    override val sharedViewModel: SharedViewModel by lazy {
        ViewModelProviders.of(this)[SharedViewModel::class.java]
    }

    /**
     * False when no chat dialog has been created; otherwise it follows Dialog.isShowing.
     */
    override val isChatDialogShowing: Boolean
        get() {
            val dialog: Dialog? = currentDialog()
            return dialog != null && dialog.isShowing
        }

    /**
     * Casts the view model on first access and throws ClassCastException if MainViewModel is not a
     * BottomBarInterface.
     */
    override val bottomBarInterface: BottomBarInterface by lazy {
        mainViewModel as BottomBarInterface
    }

    /**
     * Captures the launch intent on first access, which happens in onCreate. Later intents reach
     * the view model through onNewIntent instead.
     */
    override val initialIntent: Intent by lazy {
        intent
    }

    /**
     * Koin passes MainScreenBindings holding this activity twice, the menu list, the sliding
     * panel, four callbacks and the three pusher views. Those getters read viewBinding, so the
     * first access must come after onCreate has inflated it. The menu callback ignores a null
     * menu, and both URL callbacks go to mainViewModel.openUrl.
     */
    override val mainViewModel: MainViewModel by viewModel {
        parametersOf(
            MainScreenBindings(
                this,
                this,
                menuItems,
                slidingUpPanelLayout,
                { menu: UserMenu? -> menu?.let { mainViewModel.onUserMenuLoaded(it) } },
                { url -> mainViewModel.openUrl(url) },
                { url -> mainViewModel.openUrl(url) },
                {
                    // The login callback shows the floating button first, then opens the simple
                    // login page under the web base URL.
                    showFloatingButton()
                    mainViewModel.openUrl(UrlProvider.getWebBaseUrl() + "/com-SimpleLogin.php")
                },
                bubblePusher,
                roundedImageViewPusher,
                badgePusher
            )
        )
    }

    override val trackingHelper: TrackingHelper by inject()

    private val webViewLocationManager: WebViewLocationManager by inject()

    private val eventsVM: EventsViewModel by inject()

    val deepLinkRouter: DeepLinkRouter by inject()

    private val plannerNavigation: PlannerDeepNavigationController by inject()

    private val apiErrorReporter: ApiErrorReporter by inject()

    /**
     * Holds the URI that takePhoto asks the camera to write to. onActivityResult then hands it the
     * result for request code 100.
     */
    val imageCaptureHelper: FileChooserState by inject()

    private val debugOptions: DebugOptionsController by inject()

    override val reviewsViewModel: ReviewsViewModel by inject()

    override val actions: UpdateAppAlertCallbacks by inject()

    /**
     * Returns the same injected instance as trackingHelper.
     */
    override val trackingUtils: TrackingHelper get() = trackingHelper

    val consentManager: ConsentManager by inject()

    val pusherManager: PusherManager by inject()

    val oauthCallbackManager: ActivityResultManager by inject()

    /**
     * A modal page that navigates to any URL containing "/tools/Main" posts a reload of the tools
     * screen, closes the modal and returns true, so the web view does not load that URL itself. A
     * null URL or any other URL returns false and loads normally.
     */
    private val modalWebViewListener = object : WebViewListener {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url != null && url.contains("/tools/Main")) {
                eventsVM.reloadToolsEvent.postValue(ConsumableEvent(true))
                modalWebViewDialogFragment.dismiss()
                return true
            }
            return false
        }
    }

    /**
     * When the modal web view calls onBeforeLoad, sets its user agent from the current connection
     * type.
     */
    private val userAgentListener = object : UserAgentListener {
        override fun onBeforeLoad(webView: WebView) {
            WebViewConfigurator.setUserAgent(webView, getConnectionType())
        }
    }

    /**
     * Built on first use; refreshAfterExternalApp stores its check() result in
     * sharedViewModel.appStatus.
     */
    val appStatusChecker: AppStatusChecker by lazy {
        AppStatusChecker(this)
    }

    override fun showSuccessSnackBar() {
        showSnackBar(type = BannerView.BannerType.SUCCESSFUL)
    }

    override fun showBottomNavigation() {
        bottomNavigation.show()
    }

    override fun onSuperBackPressed() {
        super.onBackPressed()
    }

    override fun showToast(message: String?, duration: Int) {
        Toast.makeText(this, message, duration).show()
    }

    override fun showCityVendors(intent: Map<String, Any?>, sectorText: String, city: Provider.City) {
        mainViewModel.showCityVendors(intent, sectorText, city)
    }

    override val bubblePusher: BubbleTextView
        get() = viewBinding.includeFloatingButtonsSection.bubblePusher

    /**
     * Builds a NO_INTERNET banner anchored at the bottom of the root layout. If one already
     * exists, it is shown again instead.
     */
    private fun showNoInternetSnackBar() {
        val noInternetBar = this.noInternetBar
        if (noInternetBar == null) {
            // The offset depends on the bottom bar's translation truncated to an Int. For example,
            // a translation of 0.4 gives 0, which is below 1, so the banner is lifted by the tab
            // bar height to sit above it. A translation of 120 gives an offset of 0.
            val offset = if ((mainViewModel as BottomBarInterface).getBottomBarTranslation().toInt() < 1) {
                -tabBar.layoutParams.height
            } else {
                0
            }
            this.noInternetBar = SnackBarManager.showBanner(
                SnackBarManager.ShowRequest(
                    rootLayout,
                    type = BannerView.BannerType.NO_INTERNET,
                    gravity = Gravity.BOTTOM,
                    offset = offset
                )
            )
        } else {
            noInternetBar.show()
        }
    }

    /**
     * Null when the current navigation entry is not a WebPageHost or has no web view.
     */
    override fun getCurrentUrl(): String? {
        val webViewHost = plannerNavigation.getCurrentEntry() as? WebPageHost
        return webViewHost?.webView?.url
    }

    /**
     * Decides whether the bottom bar should show for the root or for an inner screen. A tab that
     * differs from the selected one, or any tab when none is selected, is judged by isTabAtRoot.
     * Re-selecting the selected tab calls navigateBack instead: false means nothing was popped, so
     * it is treated as root. For example, with tab 2 selected, an event for tab 2 where
     * navigateBack returns true shows the inner-screen state.
     */
    private fun onNavigationChanged(tabIndex: Int) {
        val selectedTab = mainViewModel.getSelectedTab()
        if (selectedTab == null || tabIndex != selectedTab) {
            if (plannerNavigation.isTabAtRoot(tabIndex)) {
                onRootScreenShown()
            } else {
                onInnerScreenShown()
            }
        } else if (!plannerNavigation.navigateBack(false, false)) {
            onRootScreenShown()
        } else {
            onInnerScreenShown()
        }
    }

    override fun createVendorsFragment(item: String?): VendorsFragment? {
        return mainViewModel.createVendorsFragment(item)
    }

    /**
     * Disables the pusher for durationMs milliseconds. The TimerTask runs on the Timer's own
     * thread, so re-enabling goes through runOnUiThread. Each call creates a new Timer.
     */
    override fun blockPusherClicks(durationMs: Int) {
        roundedImageViewPusher.isClickable = false
        Timer().schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    roundedImageViewPusher.isClickable = true
                }
            }
        }, durationMs.toLong())
    }

    private fun trackWidgetOpening(intent: Intent) {
        // The small-widget extra is checked first, so if both extras are set, only the small one
        // is tracked and removed. Removing the extra means a second call with the same Intent
        // tracks nothing.
        val script: String? = if (intent.extras?.getBoolean("INTENT_EXTRA_OPEN_APP_FROM_WIDGET_SMALL", false) == true) {
            intent.removeExtra("INTENT_EXTRA_OPEN_APP_FROM_WIDGET_SMALL")
            "ga_trackEventAll('Widget', 'a-click', 'd-mobile_app+s-widget_countdown_small+i-open+native', 0, 1);"
        } else if (intent.extras?.getBoolean("INTENT_EXTRA_OPEN_APP_FROM_WIDGET_MEDIUM", false) == true) {
            intent.removeExtra("INTENT_EXTRA_OPEN_APP_FROM_WIDGET_MEDIUM")
            "ga_trackEventAll('Widget', 'a-click', 'd-mobile_app+s-widget_countdown_medium+i-open+native', 0, 1);"
        } else {
            null
        }
        if (script != null) {
            trackingHelper.runJavascript(script)
        }
    }

    override val bottomNavigation: BottomNavigationView
        get() = viewBinding.includeFloatingButtonsSection.bottomNavigation

    /**
     * Runs when openPlayStore's activity returns (request code 102). It refreshes the home screen
     * if that is the current entry, then re-runs the app status check into
     * sharedViewModel.appStatus.
     */
    private fun refreshAfterExternalApp() {
        val screen = plannerNavigation.getCurrentEntry()
        if (screen is HomeScreenFragment) {
            screen.onRefresh()
        }
        sharedViewModel.appStatus.value = appStatusChecker.check()
    }

    override fun showEmpty() {
        mainViewModel.showEmpty()
    }

    override fun getFavouritesFragment(): Fragment? = mainViewModel.getFavouritesFragment()

    override fun currentDialog(): ChatDialog? = chatDialog

    /**
     * Fallback used by handleUrl after the deep link router declines. Hosts on the app's own
     * domain open in a tab: the current tab with planner navigation, tab 0 otherwise. An
     * app.appsflyer.com host goes to openExternalUrl, and any other host opens in
     * ExternalActivity. A malformed URL does nothing.
     */
    private fun openUrlByDomain(url: String?) {
        try {
            val parsedUrl = WebUrlResolver.toUrl(url)
            if (UrlProvider.isDomainHost(parsedUrl.host)) {
                if (FeatureFlags.isPlannerNavigationEnabled()) {
                    openUrl(url, plannerNavigation.getCurrentTabIndex())
                } else {
                    openUrl(url, 0)
                }
            } else if (parsedUrl.host.contains("app.appsflyer.com")) {
                if (url != null) {
                    openExternalUrl(url)
                }
            } else if (!UrlProvider.isDomainHost(parsedUrl.host)) {
                openExternal(url)
            } else if (parsedUrl.host.endsWith("engagedsupport." + UrlProvider.getDomain())) {
                openExternal(url)
            }
        } catch (e: MalformedURLException) {
        }
    }

    override val roundedImageViewPusher: RoundedImageView
        get() = viewBinding.includeFloatingButtonsSection.roundedImageViewPusher

    override fun setSnackBarTranslation(translation: Float) {
        snackBarContainer.translationY = translation
    }

    override fun hideFloatingButtons() {
        floatingButtons.hide()
    }

    override fun isViewBindingInitialized(): Boolean = this::viewBinding.isInitialized

    override fun hideBottomNavigation() {
        bottomNavigation.hide()
    }

    fun setProvidersPage(index: Int) {
        mainViewModel.setProvidersPage(index)
    }

    /**
     * Resetting the field makes the next showNoInternetSnackBar build a new banner instead of
     * showing this one again.
     */
    private fun dismissNoInternetSnackBar() {
        noInternetBar?.hide()
        noInternetBar = null
    }

    override fun shareOnFacebook(quote: String?, url: String?) {
        // The analytics initializer runs before the share dialog is used. The quote and the parsed
        // URL are then shown in the share dialog as a link share.
        AnalyticsInitializer.initialize(this)
        val builder = com.facebook.share.model.ShareLinkContent.Builder()
        builder.setQuote(quote)
        builder.setContentUrl(Uri.parse(url))
        val content = builder.build()
        com.facebook.share.widget.ShareDialog(this).show(content)
    }

    /**
     * Observes the process lifecycle rather than this activity's, so onForeground fires when the
     * whole app returns to the foreground, not on every activity resume. Background transitions
     * are ignored.
     */
    private fun registerForegroundListener() {
        val lifecycleOwner = ProcessLifecycleOwner.get()
        val listener = ForegroundBackgroundListener(object : ForegroundBackgroundListener.Callback {
            override fun onForeground() {
                mainViewModel.onAppForeground()
            }

            override fun onBackground() {}
        })
        foregroundListener = listener
        lifecycleOwner.lifecycle.addObserver(listener)
    }

    override fun showPlanningTools() {
        val fragmentManager = supportFragmentManager
        // Does nothing if a sheet with this tag is already attached, so repeated taps never stack
        // sheets. The tool list depends on whether the user is a guest and on the native checklist
        // flag.
        if (fragmentManager.findFragmentByTag(PlanningToolsBottomSheet.TAG) == null) {
            PlanningToolsBottomSheet.newInstance(
                PlanningToolFactory.createPlanningTool(!mainViewModel.isGuestUser(), !FeatureFlags.isNativeChecklistEnabled()),
                { itemRes: Int, authLink: String, unauthLink: String ->
                    if (FeatureFlags.isPlannerNavigationEnabled()) {
                        // With planner navigation, the selected tab (0 when none is selected) is
                        // remembered as the last tab. The tools screen is then pushed onto the
                        // current tab's stack under the tag "tools".
                        mainViewModel.setLastTab(mainViewModel.getSelectedTab() ?: 0)
                        plannerNavigation.addDeepScreen(mainViewModel.getToolsScreen(), plannerNavigation.getCurrentTabIndex(), "tools")
                    }
                    trackingHelper.runJavascript("ga_trackEventAll('Navigation', 'a-click', 'd-mobile_app+s-tab_tool-inmenu', 0, 1);")
                    // In the secondary market, the wedshoots item is opened through a Roots
                    // connection instead of a link. Its callbacks set externalAppLaunched to true
                    // when the app or the store opens and to false when a fallback URL opens.
                    // Every other item opens its auth or unauth link through openTool. The
                    // concierge callback below turns null arguments into empty strings.
                    if (itemRes == R.string.tools_dialog_item_wedshoots && FeatureFlags.isSecondaryMarket()) {
                        val roots = io.branch.roots.Roots(this, BranchConfig.rootsKey())
                        roots.setRootsConnectionEventsListener(object : io.branch.roots.Roots.RootsConnectionEventsListener {
                            override fun onAppLaunched(appName: String?) {
                                sharedViewModel.externalAppLaunched.value = true
                            }

                            override fun onFallbackUrlOpened(url: String?, reason: String?) {
                                sharedViewModel.externalAppLaunched.value = false
                            }

                            override fun onPlayStoreOpened(appName: String?, packageName: String?) {
                                sharedViewModel.externalAppLaunched.value = true
                            }
                        })
                        roots.connect()
                    } else {
                        mainViewModel.openTool(authLink, unauthLink)
                    }
                },
                { first: String?, second: String? ->
                    mainViewModel.openConcierge(first.orEmpty(), second.orEmpty())
                },
                { isManaging: Boolean ->
                    if (FeatureFlags.isPlannerNavigationEnabled()) {
                        // The managing callback only acts with planner navigation. It always
                        // clears the managing state, and when the sheet closed without managing,
                        // it returns to the current tab, deselects tools, selects that tab in the
                        // tab bar and records it as the last tab.
                        mainViewModel.setManagingTools(false)
                        if (!isManaging) {
                            val viewModel = mainViewModel
                            val tab = plannerNavigation.getCurrentTabIndex()
                            plannerNavigation.changeTab(tab, false)
                            mainViewModel.setToolsSelected(false)
                            tabBar.selectTab(tabBar.getTabAt(tab))
                            viewModel.setLastTab(tab)
                        }
                    }
                }
            ).show(supportFragmentManager, PlanningToolsBottomSheet.TAG)
        }
    }

    private fun initPusher() {
        // The channel address is the core URL, a slash and the pusher version. start always runs,
        // but connect is called only if the device is online at this moment.
        pusherManager.start(UrlProvider.getCoreUrl() + "/" + UrlProvider.getPusherVersion())
        if (ConnectivityHelper.isConnected(this)) {
            pusherManager.connect()
        }
    }

    /**
     * The banner field is kept, so redisplayNotificationBanner can show the same banner again
     * later. The container is made invisible before the banner is hidden.
     */
    override fun hideNotificationBanner() {
        val banner = notificationBanner
        if (banner != null) {
            snackBarContainer.invisible()
            banner.hide()
        }
    }

    private fun showHttpCallSummary(httpCallSummary: HttpCallSummary) {
        // Waits 500 ms on a background Timer, then passes the summary to the view model on the UI
        // thread.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    mainViewModel.showHttpCallSummary(httpCallSummary)
                }
            }
        }, 500L)
    }

    /**
     * The tab bar changes only when tabIndex differs from the active tab. The URL is tracked and
     * offered to the router. If the router declines, the page loads into the current entry when it
     * is a WebPageHost, whatever tab that is on; otherwise a non-null URL opens in tab 0.
     */
    override fun openUrlInTab(url: String?, tabIndex: Int) {
        if (mainViewModel.getActiveTab() != tabIndex) {
            tabBar.selectTab(tabBar.getTabAt(tabIndex))
        }
        try {
            val viewModel = mainViewModel
            // A malformed URL throws here, before any routing, and is only logged.
            viewModel.trackUrl(WebUrlResolver.toUrl(url), getString(R.string.locale_language))
            if (!deepLinkRouter.route(
                    this,
                    mainViewModel.getNavigationHost(),
                    mainViewModel,
                    null,
                    WebUrlResolver.toUrl(url),
                    UrlProvider.getDomain(),
                    getString(R.string.locale_language),
                    plannerNavigation.getCurrentEntry() is FragmentScreen,
                    callback = mainViewModel.getUrlCallback()
                )
            ) {
                val screen = plannerNavigation.getCurrentEntry()
                if (screen is WebPageHost) {
                    loadUrl(screen.webView, url)
                } else if (url != null) {
                    openUrl(url, 0)
                }
            }
        } catch (e: MalformedURLException) {
            timber.log.Timber.e(e)
        }
    }

    override fun setFloatingButtonsTranslation(translation: Float) {
        if (!bottomBarHidden) {
            floatingButtons.translationY = translation
        }
    }

    override fun selectTab(index: Int) {
        mainViewModel.selectTab(index)
    }

    /**
     * Hides the bottom navigation for screens below a tab's root, updating the flag, the view
     * model and the view together.
     */
    override fun onInnerScreenShown() {
        timber.log.Timber.tag("LauncherUsersAndroid").d("handleBottomNavigationVisibility NOT ROOT")
        bottomNavigationVisible = false
        mainViewModel.hideBottomBar()
        hideBottomNavigation()
    }

    /**
     * Asks contentResolver.insertMediaUri for a destination URI and passes it to the camera as the
     * output extra. If no URI is returned, nothing is launched. The result comes back with request
     * code 100.
     */
    override fun takePhoto() {
        val uri = contentResolver.insertMediaUri(getString(R.string.app_name), MediaType.IMAGE)
        if (uri != null) {
            imageCaptureHelper.selectedUri = uri
            val intent = Intent("android.media.action.IMAGE_CAPTURE")
            intent.putExtra("output", imageCaptureHelper.selectedUri)
            startActivityForResult(intent, 100)
        }
    }

    override fun createFilteredVendorsFragment(
        title: String?,
        groupId: String?,
        sectorId: String?,
        preSelectedSubgroups: String?,
        tabIndex: Int
    ): VendorsFragment? {
        return mainViewModel.createFilteredVendorsFragment(title, groupId, sectorId, preSelectedSubgroups, tabIndex)
    }

    /**
     * Only the ReloadWebViews state is acted on; other MainState values are ignored.
     */
    private fun handleModel(model: MainState) {
        if (model is MainState.ReloadWebViews) {
            reloadWebViews()
        }
    }

    override val menuItems: AnimatedExpandableListView
        get() = viewBinding.includeMenuMore.menuItems

    /**
     * Runs when the root height changes, which hasRootHeightChanged uses as the sign that the
     * keyboard may have opened or closed. While the chat or login dialog is showing, the bars are
     * left as they are. The hideKeyboard call on the current NavigableHost's web view model runs
     * on every call, with or without a dialog.
     */
    internal fun onRootLayoutChanged() {
        if (!isChatDialogShowing && !loginDialog.isShowing()) {
            val isKeyboardVisible = KeyboardUtils().isKeyboardOpen(rootLayout)
            eventsVM.keyboardVisibilityEvent.postValue(ConsumableEvent(isKeyboardVisible))
            if (isKeyboardVisible) {
                hideBottomNavigation()
                hideFloatingButtons()
            } else {
                showBottomNavigation()
                showFloatingButtons()
            }
        }
        if (mainViewModel.getCurrentScreen() is NavigableHost) {
            val screen = mainViewModel.getCurrentScreen() as NavigableHost
            if (screen.webViewModel != null) {
                screen.webViewModel?.hideKeyboard()
            }
        }
    }

    override fun getFragment(index: Int): Fragment? = mainViewModel.getFragment(index)

    // Not applied on API levels 21 to 25
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        val sdk = Build.VERSION.SDK_INT
        if (sdk < 21 || sdk > 25) {
            super.applyOverrideConfiguration(overrideConfiguration)
        }
    }

    override val tabBar: TabLayout
        get() = viewBinding.includeFloatingButtonsSection.tabBar

    /**
     * Animates back to the resting position, undoing moveFloatingButtonsUp.
     */
    private fun resetFloatingButtonsPosition() {
        floatingButtons.animate().translationY(0f)
    }

    override fun getFloatingButton(tag: String?): View? {
        val button: View
        // The text button is used only when the tag is "pencil_nomargin" (ignoring case), the
        // locale is Spanish and community is enabled. Its view setup is posted to the UI thread,
        // and the text button is returned either way. In every other case the plain action button
        // is returned.
        if (tag.equals("pencil_nomargin", true) && LocaleManager.isSpanish() && FeatureFlags.isCommunityEnabled()) {
            runOnUiThread {
                val drawable = drawableCompat(R.drawable.ic_edit_post)
                if (drawable != null) {
                    // setCompoundDrawables draws with the drawable's own bounds, so a 16 dp square
                    // is set first; otherwise the icon would not get a size.
                    val size = DisplayUtils.dpToPx(16f)
                    drawable.setBounds(0, 0, size, size)
                }
                val textView = viewBinding.includeFloatingButtonsSection.floatingCenterTextView
                textView.setCompoundDrawables(drawable, null, null, null)
                textView.text = "Crear debate"
                val params = roundedImageViewPusher.layoutParams as RelativeLayout.LayoutParams
                params.bottomMargin = resources.getDimension(R.dimen.margin_pusher_bottom).toInt()
                roundedImageViewPusher.layoutParams = params
            }
            button = viewBinding.includeFloatingButtonsSection.floatingCenterTextView
        } else {
            button = viewBinding.includeFloatingButtonsSection.floatingActionButton
        }
        // Assigning a listener replaces any earlier one, so repeated calls leave exactly one
        // handler on the returned button.
        button.setOnClickListener(createFloatingClickListener(tag))
        return button
    }

    private fun moveFloatingButtonsUp() {
        val animator = floatingButtons.animate()
        // The offset is -48 minus spacing_xs as returned by getDimension, then multiplied by the
        // display density. For example, if spacing_xs is 8 and the density is 2, the translation
        // is (-48 - 8) * 2 = -112.
        val offset = -48 - resources.getDimension(R.dimen.spacing_xs)
        animator.translationY(offset * resources.displayMetrics.density)
    }

    override fun showLoginDialog(
        onUserHasLoggedListener: () -> Unit,
        onCancel: (() -> Unit)?,
        listener: DialogInterface.OnCancelListener?,
        showOnlyUserLogged: Boolean
    ) {
        loginDialog.show(onUserHasLoggedListener, onCancel, listener, showOnlyUserLogged)
    }

    override fun clearNotificationBanner() {
        // All views are removed from the container, then the current banner is hidden. The field
        // keeps its value.
        snackBarContainer.removeAllViews()
        notificationBanner?.hide()
    }

    private fun createFloatingClickListener(tag: String?): View.OnClickListener {
        // Whether the tag is the pencil tag is decided once, when the listener is built. The
        // community flag is read each time the button is clicked.
        val isPencil = tag != null && tag.equals("pencil_nomargin", true)
        return View.OnClickListener {
            if (isPencil && FeatureFlags.isCommunityEnabled()) {
                trackingHelper.trackEvent(this, "discussion_button_tapped", null, null)
            }
            mainViewModel.onFloatingButtonClick()
        }
    }

    private fun launchApp(packageName: String) {
        try {
            // getLaunchIntentForPackage returns null when the package has no launcher entry. That
            // failure, like any other, is caught here and nothing opens.
            startActivity(packageManager.getLaunchIntentForPackage(packageName))
        } catch (e: Throwable) {
        }
    }

    override val badgePusher: TextView
        get() = viewBinding.includeFloatingButtonsSection.badgePusher

    private fun openPlayStore(url: String) {
        try {
            // Started with request code 102, so returning from it runs refreshAfterExternalApp. A
            // failure to start it is ignored.
            startActivityForResult(Intent("android.intent.action.VIEW", Uri.parse(url)), 102)
        } catch (e: Exception) {
        }
    }

    override val slidingUpPanelLayout: SlidingUpPanelLayout
        get() = viewBinding.slidingUpPanelLayout

    private fun openModalWebView(url: String) {
        val fragment = ModalWebViewFragment.newInstance(url, null, modalWebViewListener, userAgentListener)
        fragment.isCancelable = true
        // The tag is the fragment's simple class name, which onCreate uses to find a restored
        // instance and reattach the listeners.
        fragment.show(supportFragmentManager.beginTransaction(), fragment.javaClass.simpleName)
        modalWebViewDialogFragment = fragment
    }

    override fun dismissPlanningTools() {
        val fragment = supportFragmentManager.findFragmentByTag(PlanningToolsBottomSheet.TAG)
        // Only a fragment that is a BottomSheetDialogFragment is dismissed; a fragment of another
        // type under the same tag is left alone.
        if (fragment != null) {
            (fragment as? BottomSheetDialogFragment)?.dismiss()
        }
    }

    private fun setupFloatingButtons() {
        // Exactly one of the two pusher views is styled: the badge gets the custom font when the
        // flag is on, and the bubble gets plain sans-serif when it is off.
        if (FeatureFlags.usesCustomFont()) {
            badgePusher.typeface = androidx.core.content.res.ResourcesCompat.getFont(this, R.font.proximanovasemibold)
        }
        if (!FeatureFlags.usesCustomFont()) {
            bubblePusher.typeface = Typeface.create("sans-serif", Typeface.NORMAL)
        }
        val floatingSection = viewBinding.includeFloatingButtonsSection
        val floatingActionButton = floatingSection.floatingActionButton
        // Both clicks go through setSafeOnClickListener and are passed on to the view model.
        floatingActionButton.setSafeOnClickListener { mainViewModel.onFloatingButtonClick() }
        val pusher = floatingSection.roundedImageViewPusher
        pusher.setSafeOnClickListener { mainViewModel.onPusherClick() }
    }

    override fun showUploaderDialog() {
        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
        // Camera and gallery are the dialog's two buttons, and each hands this activity to the
        // view model to start the matching picker.
        builder.setPositiveButton(R.string.alert_button_camera) { _, _ ->
            mainViewModel.openCamera(this)
        }
        builder.setNegativeButton(R.string.alert_button_gallery) { _, _ ->
            mainViewModel.openGallery(this)
        }
        builder.setMessage(R.string.alert_message_uploader)
        builder.setTitle(R.string.alert_title_uploader)
        builder.show()
    }

    /**
     * Stores the height only when it differs. For example, with a last height of 0, a call with
     * 1800 returns true and stores 1800; a second call with 1800 returns false.
     */
    internal fun hasRootHeightChanged(height: Int): Boolean {
        val changed = lastRootHeight != height
        if (changed) {
            lastRootHeight = height
        }
        return changed
    }

    override fun openExternal(url: String?) {
        val intent = Intent(this, ExternalActivity::class.java)
        // The URL, which may be null, travels in the extra key that ExternalActivity reads.
        intent.putExtra("ExternalActivity\$Url", url)
        startActivity(intent)
    }

    private fun reloadWebViews() {
        // Reloads every WebPageHost in all tab stacks, using each web view's own current URL, then
        // resets the chat if its dialog is showing.
        for (screen in plannerNavigation.getTabStacks().flatten()) {
            val webViewHost = screen as? WebPageHost
            if (webViewHost != null) {
                loadUrl(webViewHost.webView, webViewHost.webView?.url)
            }
        }
        val dialog = currentDialog()
        if (dialog != null && dialog.isShowing) {
            dialog.resetChat(false)
        }
    }

    override fun showConsent() {
        consentManager.showBanner(this)
    }

    override fun pickImageFromGallery() {
        // Uses the same request code, 100, as takePhoto, so both results go through
        // imageCaptureHelper.onImageResult.
        val intent = Intent("android.intent.action.GET_CONTENT")
        intent.type = "image/*"
        startActivityForResult(intent, 100)
    }

    /**
     * Every observer is tied to this activity's lifecycle. Values wrapped in ConsumableEvent are
     * acted on inside consume, while plain values such as openTask, selectedTab or isLoggedIn are
     * acted on every time they are delivered.
     */
    private fun observeViewModels() {
        val shared = sharedViewModel
        // The screen size is stored on the shared model before any observer is attached.
        shared.setScreenSize(screenSize())

        shared.openUrlEvent.observe(this) { stringEvent ->
            stringEvent.consume { handleUrl(it) }
        }
        shared.toastMessageEvent.observe(this) { event ->
            event.consume { showToast(it, Toast.LENGTH_SHORT) }
        }
        shared.loginRequiredEvent.observe(this) { event ->
            event.consume {
                // On a login request, the dialog is dismissed only after a successful login.
                // Cancelling is left to the dialog itself.
                showLoginDialog({
                    mainViewModel.getUserPreferences().handleUserStatus("true", true)
                    loginDialog.dismiss()
                }, null, null, false)
            }
        }
        shared.signupRequiredEvent.observe(this) { event ->
            event.consume {
                // A signup request also dismisses the dialog when it is cancelled, and passes
                // showOnlyUserLogged as true.
                showLoginDialog(
                    {
                        mainViewModel.getUserPreferences().handleUserStatus("true", true)
                        loginDialog.dismiss()
                    },
                    { loginDialog.dismiss() },
                    DialogInterface.OnCancelListener { loginDialog.dismiss() },
                    true
                )
            }
        }
        shared.persistentMessage.observe(this) {
            showIndefiniteSnackBar(it)
        }
        // A state of 5 hides the banner and 4 shows it again; every other value is ignored.
        shared.bannerState.observe(this) { state ->
            if (state == 5) {
                hideNotificationBanner()
            } else if (state == 4) {
                redisplayNotificationBanner()
            }
        }
        shared.notificationBanner.observe(this) { banner ->
            val (message, action, type) = banner
            // A banner is shown only when both the message and the action are non-empty; the
            // previous one is hidden first. Otherwise the current banner is hidden.
            if (message.isNotEmpty() && action.isNotEmpty()) {
                if (TextUtils.equals("linkAccounts", type)) {
                    trackingHelper.runJavascript("ga_trackEventAll('HomeTools', 'a-show', 'd-mobile_app+s-home_tools+o-notifications_bar+i-link_partner+native', 0, 1);")
                }
                notificationBanner?.hide()
                showNotificationBanner(message, action, type)
            } else {
                hideNotificationBanner()
            }
        }
        shared.resetBottomBarEvent.observe(this) { event ->
            event.consume {
                if (it) {
                    resetBottomBarTranslation()
                }
            }
        }
        shared.bannerVisibilityEvent.observe(this) { event ->
            event.consume {
                if (event.value) {
                    hideNotificationBanner()
                } else {
                    redisplayNotificationBanner()
                }
            }
        }
        // Connectivity is reflected only in the secondary market. False shows the banner, and any
        // other value dismisses it.
        shared.connectivityEvent.observe(this) { event ->
            event.consume { isConnected ->
                if (FeatureFlags.isSecondaryMarket()) {
                    if (isConnected == false) {
                        showNoInternetSnackBar()
                    } else {
                        dismissNoInternetSnackBar()
                    }
                }
            }
        }
        shared.openTask.observe(this) { taskId ->
            mainViewModel.openTask(taskId, true)
        }
        shared.openSectionEvent.observe(this) { event ->
            event.consume {
                mainViewModel.openSection(event.value.first, event.value.second)
            }
        }
        shared.openToolEvent.observe(this) { event ->
            event.consume {
                val url = event.value.first
                val value = event.value.second
                mainViewModel.openToolUrl(true, url, value)
            }
        }
        shared.tabSelectionEvent.observe(this) { event ->
            event.consume {
                mainViewModel.setCurrentTab(it)
                mainViewModel.onTabChanged(it)
            }
        }
        // An index at or beyond the tab count is ignored.
        shared.selectedTab.observe(this) { index ->
            if (index < tabBar.tabCount) {
                tabBar.selectTab(tabBar.getTabAt(index))
            }
        }
        shared.childFragmentEvent.observe(this) { event ->
            event.consume { getChildFragment() }
        }
        shared.providersFragmentEvent.observe(this) { event ->
            event.consume { getProvidersFragment() }
        }
        shared.trackingPage.observe(this) { page ->
            if (page != null) {
                trackingHelper.trackInfo(TrackingInfo(path = page))
            }
        }
        shared.trackingScript.observe(this) { script ->
            if (script != null) {
                trackingHelper.runJavascript(script)
            }
        }
        shared.analyticsEvent.observe(this) { analyticsEvent ->
            val (eventName, param, value) = analyticsEvent
            trackingHelper.trackEvent(this, eventName, param, value)
        }
        // This event is consumed with no action.
        shared.manageToolsEvent.observe(this) { event ->
            event.consume { }
        }
        shared.reviewPromptEvent.observe(this) { event ->
            event.consume { ReviewsHost.ReviewsDialogs.showRatePrompt(this) }
        }
        shared.reviewRequestEvent.observe(this) { event ->
            event.consume { ReviewsHost.ReviewsDialogs.showReviewDialog(this) }
        }
        // Every change of login state also asks both countdown widget sizes to update.
        shared.isLoggedIn.observe(this) { isLogged ->
            mainViewModel.onLoginStateChanged(isLogged)
            sendBroadcast(CountdownWidget.createUpdateIntent(this, CountdownSmallWidget::class.java))
            sendBroadcast(CountdownWidget.createUpdateIntent(this, CountdownMediumWidget::class.java))
        }

        val events = eventsVM
        events.openUrlEvent.observe(this) { stringEvent ->
            stringEvent.consume { handleUrl(it) }
        }
        events.openUrlInTabEvent.observe(this) { stringEvent ->
            stringEvent.consume { value -> openUrl(value.first, value.second) }
        }
        events.resetBottomBarEvent.observe(this) { event ->
            event.consume {
                if (it) {
                    resetBottomBarTranslation()
                }
            }
        }
        events.refreshHomeEvent.observe(this) { event ->
            event.consume {
                if (it) {
                    mainViewModel.refreshHome()
                }
            }
        }
        events.openTaskEvent.observe(this) { event ->
            event.consume { taskId -> mainViewModel.openTask(taskId, true) }
        }
        // Sets the flag before moving the buttons, so scroll translations that arrive during the
        // animation are ignored.
        events.hideFloatingButtonsEvent.observe(this) { event ->
            event.consume {
                if (it) {
                    bottomBarHidden = true
                    moveFloatingButtonsUp()
                }
            }
        }
        events.showFloatingButtonsEvent.observe(this) { event ->
            event.consume {
                if (it) {
                    bottomBarHidden = false
                    resetFloatingButtonsPosition()
                }
            }
        }
        events.updateEventsEvent.observe(this) { event ->
            event.consume {
                mainViewModel.updateEvents(eventsVM)
            }
        }
        events.initPlannerEvent.observe(this) { event ->
            event.consume {
                if (it) {
                    openModalWebView(UrlProvider.getWebBaseUrl() + "/tools/InitPlanner")
                }
            }
        }
        events.httpCallSummaryEvent.observe(this) { event ->
            event.consume {
                // Converts the JSON text into a summary, which is shown after the 500 ms delay.
                val httpCallSummary = Gson().fromJson(it, HttpCallSummary::class.java)
                showHttpCallSummary(httpCallSummary)
            }
        }
        events.reloadWebViewEvent.observe(this) { event ->
            event.consume {
                // The pending flag is set before the current web view reloads. A current screen
                // that is not a WebPageHost still gets the flag set.
                mainViewModel.setReloadPending(true)
                (mainViewModel.getCurrentScreen() as? WebPageHost)?.webView?.reload()
            }
        }
        events.selectTabEvent.observe(this) { event ->
            event.consume {
                mainViewModel.setCurrentTab(it)
            }
        }
        events.refreshUserEvent.observe(this) { event ->
            event.consume {
                val viewModel = mainViewModel
                viewModel.refreshUser()
                viewModel.onUserRefreshed(it)
            }
        }
        events.notificationBannerEvent.observe(this) { stringEvent ->
            stringEvent.consume { value ->
                showNotificationBanner(value.first, value.second, value.third)
            }
        }
        events.snackBarEvent.observe(this) { event ->
            event.consume { jsonSnackBarConfig ->
                val (message, actionUrl, type, origin) = jsonSnackBarConfig.convertFromJsonRaw(SnackBarConfig::class)
                val bannerType = BannerView.BannerType.fromLabel(type)
                showSnackBar(message, actionUrl, bannerType ?: BannerView.BannerType.DEFAULT, origin)
            }
        }
        // Contacts are read only when the request carries true, and the array is sent back through
        // contactsEvent.
        events.contactsRequestEvent.observe(this) { event ->
            event.consume { if (it) events.contactsEvent.value = ConsumableEvent(readContacts()) }
        }
        GlobalEvents.httpErrorEvent.observe(this) { event ->
            event.consume {
                // Only failed calls are shown and reported, together with the session's user id.
                // Parse errors and any other failure are ignored.
                try {
                    val httpCallSummary = Gson().fromJson(JsonParser.parseString(it), HttpCallSummary::class.java)
                    if (!httpCallSummary.isSuccessful) {
                        showHttpCallSummary(httpCallSummary)
                        val userId = UserSession.instance.user.userId
                        apiErrorReporter.reportHttpError(httpCallSummary, userId)
                    }
                } catch (e: Throwable) {
                }
            }
        }
        // These subscriptions exist only with planner navigation. Both streams deliver on the main
        // thread because onNavigationChanged changes views. Their disposables are added to the
        // view model's container, so their lifetime follows it.
        if (FeatureFlags.isPlannerNavigationEnabled()) {
            val navigation = plannerNavigation
            val screenAddedDisposable = navigation.getTabSelectedSubject()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { tabIndex ->
                    timber.log.Timber.tag("LauncherUsersAndroid").d("plannerDeepNavigationController --> Screen added")
                    onNavigationChanged(tabIndex)
                }
            screenAddedDisposable.addTo(mainViewModel.getDisposables())
            val previousScreenDisposable = navigation.getBackStackSubject()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { tabIndex ->
                    timber.log.Timber.tag("LauncherUsersAndroid").d("plannerDeepNavigationController --> Previous screen shown")
                    onNavigationChanged(tabIndex)
                }
            previousScreenDisposable.addTo(mainViewModel.getDisposables())
        }
    }

    fun reloadProviders() {
        mainViewModel.reloadProviders()
    }

    /** The phone's contacts, one {name, email, phone} each (the first address and number), in name order. */
    private fun readContacts(): JSONArray {
        // Rows are grouped by contact id. LinkedHashMap keeps the order in which contacts first
        // appear, which is the DISPLAY_NAME order of the query. A null cursor returns an empty
        // array.
        val contacts = LinkedHashMap<Long, JSONObject>()
        val columns = arrayOf(ContactsContract.Data.CONTACT_ID, ContactsContract.Data.DISPLAY_NAME, ContactsContract.Data.MIMETYPE, ContactsContract.Data.DATA1)
        contentResolver.query(ContactsContract.Data.CONTENT_URI, columns, null, null, ContactsContract.Data.DISPLAY_NAME)?.use { row ->
            while (row.moveToNext()) {
                // Column indexes follow the columns array: 0 is the id, 1 the name, 2 the MIME
                // type and 3 the data. Rows without a name are skipped before a contact entry is
                // made.
                val name = row.getString(1) ?: continue
                val contact = contacts.getOrPut(row.getLong(0)) { JSONObject().put("name", name).put("email", "").put("phone", "") }
                // The contact entry exists before the MIME type is checked. A contact whose rows
                // are neither email nor phone still appears, with both fields empty.
                val field = when (row.getString(2)) {
                    ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE -> "email"
                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE -> "phone"
                    else -> continue
                }
                // Only an empty field is filled. For example, two email rows for the same contact
                // keep the first; a null value stores an empty string, so a later row can still
                // fill that field.
                if (contact.getString(field).isEmpty()) contact.put(field, row.getString(3).orEmpty())
            }
        }
        return JSONArray(contacts.values)
    }

    /**
     * Shows the bottom navigation for a tab's root screen, updating the flag, the view model and
     * the view together.
     */
    override fun onRootScreenShown() {
        timber.log.Timber.tag("LauncherUsersAndroid").d("handleBottomNavigationVisibility ROOT")
        bottomNavigationVisible = true
        mainViewModel.showBottomBar()
        showBottomNavigation()
    }

    private fun observeMainState(viewModel: MainViewModel) {
        // Only a Content state whose value is a MainState reaches handleModel; loading, error and
        // other values are ignored.
        viewModel.getViewState().observe(this) { state ->
            if (state is ViewState.Content<*>) {
                val model = state.value as? MainState
                if (model != null) {
                    handleModel(model)
                }
            }
        }
    }

    override fun updateSnackBarContainerVisibility() {
        val container = snackBarContainer
        val banner = notificationBanner
        // The container is visible only while a banner exists and is itself visible.
        container.showIf(banner != null && banner.isVisible)
    }

    private fun redisplayNotificationBanner() {
        val banner = notificationBanner
        // A stored banner comes back only if NotificationBannerPrefs still allows its type.
        // Otherwise it stays hidden.
        if (banner != null && NotificationBannerPrefs.canShow(this, banner.type)) {
            snackBarContainer.show()
            banner.show()
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 100 is checked in its own if, apart from the else-if chain below. Whatever the
        // code, every result is also passed to oauthCallbackManager at the end.
        if (requestCode == 100) {
            val helper = imageCaptureHelper
            val webViewHost = mainViewModel.getCurrentWebViewHost()
            helper.onImageResult(this, webViewHost?.webView, resultCode, data)
        }
        if (requestCode == 11111) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val action = data.action
                val extras = data.extras
                if (action != null && extras != null) {
                    when (action) {
                        "native_filter" -> {
                            // Reuses the vendors fragment found by findVendorsFragment, or creates
                            // a filtered one in the providers tab. Pending transactions are then
                            // run, so the new fragment's transaction is done before applyFilters.
                            val vendorsFragment = findVendorsFragment() ?: createFilteredVendorsFragment(
                                extras.getString("title", ""),
                                extras.getString("groupId", null),
                                extras.getString("sectorId", null),
                                null,
                                mainViewModel.getProvidersTabIndex()
                            )?.also { supportFragmentManager.executePendingTransactions() }
                            // the chosen group and sector as the fragment's filters
                            vendorsFragment?.applyFilters(
                                listOfNotNull(
                                    extras.getString("groupId", null)?.let { "groupId" to it },
                                    extras.getString("sectorId", null)?.let { "sectorId" to it }
                                ).toMap(),
                                extras.getBoolean("close_detail", false)
                            )
                        }
                        "native_detail" -> {
                            // The detail URL opens in the providers tab with planner navigation,
                            // and in tab 1 otherwise.
                            if (FeatureFlags.isPlannerNavigationEnabled()) {
                                openUrl(extras.getString("detail"), mainViewModel.getProvidersTabIndex())
                            } else {
                                openUrl(extras.getString("detail"), 1)
                            }
                        }
                    }
                }
            }
        } else if (requestCode == 22222) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val extras = data.extras
                if (extras != null) {
                    // A native_detail action opens the detail; any other action is treated as a
                    // filter result.
                    if ("native_detail" == data.action) {
                        if (FeatureFlags.isPlannerNavigationEnabled()) {
                            openUrl(extras.getString("detail"), mainViewModel.getProvidersTabIndex())
                        } else {
                            openUrl(extras.getString("detail"), 1)
                        }
                    } else {
                        val vendorsFragment = findVendorsFragment() ?: createFilteredVendorsFragment(
                            extras.getString("title", ""),
                            extras.getString("groupId", null),
                            extras.getString("sectorId", null),
                            null,
                            mainViewModel.getProvidersTabIndex()
                        )?.also { supportFragmentManager.executePendingTransactions() }
                        // A missing "result" extra gives an empty filter map. result_clear_all
                        // defaults to false.
                        val clearAll = extras.getBoolean("result_clear_all", false)
                        @Suppress("UNCHECKED_CAST")
                        val filters = extras.getSerializable("result") as Map<String, Any>?
                        vendorsFragment?.applyFilters(filters ?: emptyMap(), clearAll)
                    }
                }
            }
        } else if (requestCode == 770 && resultCode == Activity.RESULT_OK) {
            // Codes 770 to 772 share one event and differ only in the image category attached to
            // the returned Intent.
            data?.let { sharedViewModel.imagePickedEvent.value = ConsumableEvent(Pair(it, ImageCategory.COVER)) }
        } else if (requestCode == 771 && resultCode == Activity.RESULT_OK) {
            data?.let { sharedViewModel.imagePickedEvent.value = ConsumableEvent(Pair(it, ImageCategory.USER_AVATAR)) }
        } else if (requestCode == 772 && resultCode == Activity.RESULT_OK) {
            data?.let { sharedViewModel.imagePickedEvent.value = ConsumableEvent(Pair(it, ImageCategory.PARTNER_AVATAR)) }
        } else if (requestCode == 102) {
            refreshAfterExternalApp()
        } else if (requestCode == 654) {
            // Code 654 resets the session-expired flag whatever the result code.
            mainViewModel.setSessionExpiredShown(false)
        } else if (requestCode == 301 && resultCode == Activity.RESULT_OK) {
            eventsVM.callResultEvent.postValue(ConsumableEvent(data))
        } else if (requestCode == 401 && resultCode == Activity.RESULT_OK) {
            eventsVM.smsResultEvent.postValue(ConsumableEvent(data))
        } else if (requestCode == 501) {
            // Code 501 posts its event whatever the result code, with data that may be null.
            eventsVM.accountLinkedResultEvent.postValue(ConsumableEvent(data))
        }
        oauthCallbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        val bundle = Bundle()
        // The current tab index is logged as a string with every back press.
        bundle.putString("currentTab", plannerNavigation.getCurrentTabIndex().toString())
        FirebaseAnalytics.getInstance(MainApplication.instance).logEvent("onBackPressed", bundle)
        // Without native back handling, an expanded more-menu is collapsed first. Otherwise the
        // back press goes to the view model, which can call onSuperBackPressed.
        if (!FeatureFlags.hasNativeBackHandling() && mainViewModel.moreMenu.isExpanded()) {
            mainViewModel.moreMenu.collapsePanel()
        } else {
            mainViewModel.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A modal web view the system recreated comes back without its listeners; it gets them again.
        (supportFragmentManager.findFragmentByTag(ModalWebViewFragment::class.java.simpleName) as? ModalWebViewFragment)?.let {
            it.webViewListener = modalWebViewListener
            it.userAgentListener = userAgentListener
            modalWebViewDialogFragment = it
        }
        // The binding is inflated before setupFloatingButtons and observeMainState, because the
        // view model's construction and the floating button setup both read view getters.
        viewBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        net.wellavik.launcher.utils.SystemBarsPositioner.container = findViewById(android.R.id.content)
        setupFloatingButtons()
        observeMainState(mainViewModel)
        observeViewModels()
        initPusher()
        eventsVM.setRegisterSuccess(intent?.getBooleanExtra("ONBOARDING_EVENT_REGISTER_SUCCESS", false) ?: false)
        UpdateAppAlert.UpdateAppAlertUtils.checkAndShowAlert(this, this)
        // Attaches navigation to containerLayout after observers are registered and before the
        // view model sets up navigation.
        plannerNavigation.attachToFragmentManager(supportFragmentManager, R.id.containerLayout)

        val layout = rootLayout
        // Re-evaluates the keyboard state whenever the root height changes
        layout.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            if (hasRootHeightChanged(layout.height)) {
                onRootLayoutChanged()
            }
        }

        val viewModel = mainViewModel
        // The navigation setup runs before the launch intent is handled and the initial data is
        // loaded.
        viewModel.setupNavigation()
        viewModel.handleIntent(initialIntent)
        viewModel.loadInitialData()
        mainViewModel.setEnvironment(EnvironmentProvider.get(MainApplication.instance))
        debugOptions.show(this, layoutInflater)
        registerForegroundListener()
        // Widget tracking runs last, on the intent the activity was started with.
        trackWidgetOpening(intent)
    }

    override fun onDestroy() {
        // The chat dialog is dismissed so its window does not outlive the activity.
        currentDialog()?.dismiss()
        // Removing the observer matters because ProcessLifecycleOwner would otherwise keep calling
        // into this activity after it is destroyed.
        foregroundListener?.let { ProcessLifecycleOwner.get().lifecycle.removeObserver(it) }
        foregroundListener = null
        mainViewModel.clearObservers()
        mainViewModel.dispose()
        debugOptions.stopShakeDetection()
        // The pusher is stopped before super.onDestroy.
        pusherManager.stop()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        mainViewModel.onNewIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        mainViewModel.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Stays true, and shows the error toast, unless a handler below reports the permissions as granted
        var permissionDenied = true
        when (requestCode) {
            0 -> {
                // For code 0, the view model receives the denial flag along with eventsVM.
                permissionDenied = PermissionUtils.isAnyDenied(grantResults)
                mainViewModel.onPermissionResult(permissionDenied, eventsVM)
            }
            1 -> {
                val app = MainApplication.instance
                // Code 1 checks camera and storage again through ContextCompat. If either is not
                // granted, permissionDenied stays true and the toast shows.
                if (ContextCompat.checkSelfPermission(app, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(app, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                ) {
                    permissionDenied = PermissionUtils.isAnyDenied(grantResults)
                    takePhoto()
                }
            }
            2 -> {
                // The location result handler returns the denial flag itself.
                permissionDenied = PermissionResultHandler.handleLocationPermissionResult(this, grantResults)
            }
            3 -> {
                // Codes 3 and 5 require storage permission. Code 3 then opens the gallery, and
                // code 5 resumes the pending image or file download; a pending download of any
                // other kind does nothing.
                if (ContextCompat.checkSelfPermission(MainApplication.instance, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    permissionDenied = PermissionUtils.isAnyDenied(grantResults)
                    pickImageFromGallery()
                }
            }
            4 -> {
                permissionDenied = PermissionResultHandler.handleGeolocationPermissionResult(this, webViewLocationManager, grantResults)
            }
            5 -> {
                if (ContextCompat.checkSelfPermission(MainApplication.instance, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    permissionDenied = PermissionUtils.isAnyDenied(grantResults)
                    if (mainViewModel.getPendingDownload() is ImageDownloadRequest) {
                        mainViewModel.downloadImage()
                    } else if (mainViewModel.getPendingDownload() is FileDownloadRequest) {
                        mainViewModel.downloadFile()
                    }
                }
            }
            30 -> {
                permissionDenied = PermissionUtils.isAnyDenied(grantResults)
                if (!permissionDenied) {
                    eventsVM.callPermissionGrantedEvent.postValue(ConsumableEvent(true))
                }
            }
            40 -> {
                permissionDenied = PermissionUtils.isAnyDenied(grantResults)
                if (!permissionDenied) {
                    eventsVM.messagesPermissionGrantedEvent.postValue(ConsumableEvent(true))
                }
            }
            // The request code itself is posted, so a receiver can tell which of the six requests
            // was granted.
            701, 702, 703, 704, 705, 706 -> {
                permissionDenied = PermissionUtils.isAnyDenied(grantResults)
                if (!permissionDenied) {
                    sharedViewModel.permissionGrantedEvent.value = ConsumableEvent(requestCode)
                }
            }
        }
        if (permissionDenied) {
            val app = MainApplication.instance
            // The toast is built with the application context.
            Toast.makeText(app, app.getString(R.string.toast_error_permissions), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        mainViewModel.onRestoreInstanceState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        mainViewModel.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        mainViewModel.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        val viewModel = mainViewModel
        viewModel.onStart()
        viewModel.updateBadges()
    }

    override fun onStop() {
        super.onStop()
        mainViewModel.onStop()
    }

    private fun findVendorsFragment(): VendorsFragment? {
        // With planner navigation on, the current tab's fragment is preferred. Otherwise, or if
        // there is none, the fragment in tab 1 is used. A fragment of any other type gives null.
        val activity = if (FeatureFlags.isPlannerNavigationEnabled()) this else null
        if (activity != null) {
            val fragment = activity.mainViewModel.getFragment(activity.plannerNavigation.getCurrentTabIndex()) as? VendorsFragment
            if (fragment != null) {
                return fragment
            }
        }
        return mainViewModel.getFragment(1) as? VendorsFragment
    }

    private fun showNotificationBanner(message: String?, action: String?, type: String?) {
        // Requires non-null message, action and type; a null value throws. Nothing is shown when
        // NotificationBannerPrefs rejects the type, and otherwise the container is cleared before
        // the new banner is added.
        if (NotificationBannerPrefs.canShow(this, type!!)) {
            clearNotificationBanner()
            snackBarContainer.show()
            notificationBanner = SnackBarManager.showSnackBar(
                snackBarContainer,
                message!!,
                50,
                action!!,
                type,
                object : SnackBarView.ActionListener {
                    override fun onAction(url: String?) {
                        if (TextUtils.equals("linkAccounts", type)) {
                            trackingHelper.runJavascript("ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+o-notifications_bar+dt-link_partner+native', 0, 1);")
                        }
                        // A null or empty URL does nothing beyond the tracking call. Otherwise the
                        // banner is hidden, the click is recorded for its type, and the URL opens
                        // in tab 0.
                        if (url != null && !TextUtils.isEmpty(url)) {
                            hideNotificationBanner()
                            NotificationBannerPrefs.onClicked(this@MainActivity, type)
                            openUrl(url, 0)
                        }
                    }

                    override fun onDismiss() {
                        hideNotificationBanner()
                        // Dismissal is recorded for this type, so NotificationBannerPrefs can use
                        // it in later canShow checks.
                        NotificationBannerPrefs.onDismissed(this@MainActivity, type)
                    }
                }
            )
        }
    }

    private fun resetBottomBarTranslation() {
        // Both the bottom bar and the floating buttons go back to zero translation through the
        // view model.
        val bottomBar = mainViewModel as BottomBarInterface
        bottomBar.setBottomBarTranslation(0f)
        bottomBar.setFloatingTranslation(0f)
    }

    fun onProvidersTabSelected(index: Int) {
        mainViewModel.onProvidersTabSelected(index)
    }

    override fun clearChatDialog() {
        chatDialog = null
    }

    override fun setPendingTab(index: Int?) {
        mainViewModel.setPendingTab(index)
    }

    override fun handleUrl(url: String?) {
        // A null or empty URL is ignored.
        if (url == null || url.length == 0) {
            return
        }
        // The wedshoots scheme launches one of two packages, chosen by the secondary-market flag.
        if (url.startsWith("wedshoots://")) {
            if (FeatureFlags.isSecondaryMarket()) {
                launchApp("com.weddingwire.guests")
            } else {
                launchApp("net.wellavik.android.wedshoots")
            }
        } else if (url.contains("play.google.com")) {
            openPlayStore(url)
        } else {
            try {
                val viewModel = mainViewModel
                // Tracking happens before routing. A malformed URL is logged and nothing opens. If
                // the router declines, openUrlByDomain chooses by host.
                viewModel.trackUrl(WebUrlResolver.toUrl(url), getString(R.string.locale_language))
                if (!deepLinkRouter.route(
                        this,
                        mainViewModel.getNavigationHost(),
                        mainViewModel,
                        null,
                        WebUrlResolver.toUrl(url),
                        UrlProvider.getDomain(),
                        getString(R.string.locale_language),
                        plannerNavigation.getCurrentEntry() is FragmentScreen,
                        callback = mainViewModel.getUrlCallback()
                    )
                ) {
                    openUrlByDomain(url)
                }
            } catch (e: MalformedURLException) {
                timber.log.Timber.e(e)
            }
        }
    }

    override fun createChatDialog() {
        // Item clicks in the chat go back through handleUrl, so they follow the same routing as
        // other URLs.
        chatDialog = ChatDialog(
            this,
            { item -> handleUrl(item) },
            mainViewModel.getDialogModel(),
            mainViewModel.getUserPreferences()
        )
    }

    fun getChildFragment(): Fragment? = mainViewModel.getChildFragment()

    override fun showSnackBar(message: String?, actionUrl: String?, type: BannerView.BannerType, origin: String) {
        // The "inbox" origin posts only when the inbox flag is on and the message is non-null;
        // otherwise it shows nothing. Every other origin shows a banner on the root layout whose
        // click passes actionUrl, possibly null, to the view model.
        when (origin) {
            "inbox" -> {
                if (message != null) {
                    val inboxMessage = if (FeatureFlags.isInboxEnabled()) message else null
                    if (inboxMessage != null) {
                        eventsVM.inboxMessageEvent.postValue(ConsumableEvent(Pair(true, inboxMessage)))
                    }
                }
            }
            else -> {
                SnackBarManager.showBanner(SnackBarManager.ShowRequest(rootLayout, message, type))
                    .setOnClickListener { mainViewModel.onSnackBarClick(actionUrl) }
            }
        }
    }

    @SuppressLint("RestrictedApi")
    override fun showFloatingButton() {
        // With a null tag, getFloatingButton returns the plain action button with a new click
        // listener.
        val view = getFloatingButton(null)
        view?.show()
    }

    override val rootLayout: FrameLayout
        get() = viewBinding.root

    override fun showFloatingButtons() {
        floatingButtons.show()
    }

    override val menuLayout: LinearLayout
        get() = viewBinding.includeMenuMore.root

    override fun openUrl(
        url: String?,
        tabIndex: Int,
        onBackPressedNoMatch: Boolean,
        isTransparent: Boolean
    ) {
        mainViewModel.openUrl(url, tabIndex, onBackPressedNoMatch, isTransparent)
    }

    fun getProvidersFragment(): Fragment? = mainViewModel.getProvidersFragment()

    override val snackBarContainer: FrameLayout
        get() = viewBinding.includeFloatingButtonsSection.flBottomSnackBar

    override val floatingButtons: RelativeLayout
        get() = viewBinding.includeFloatingButtonsSection.rlFloatingButtons

    private fun showIndefiniteSnackBar(message: String?) {
        val builder = com.androidmads.amsnackbarlib.AMSnackbar.Builder()
        builder.setView(rootLayout)
        builder.setBackgroundColor(colorCompat(R.color.snackbar_bg_color))
        builder.setMessage(message)
        // Shown on the root layout and built from the message and the two colour resources.
        builder.setDuration(-2)
        builder.setShadowColor(-16777216)
        builder.setTextColor(colorCompat(R.color.light_gray))
        builder.build().show()
    }

    override val activityContext: AppCompatActivity
        get() = this

    override fun activeTabAt(tab: Int, newTab: Int) {
        // Acts only when the tabs differ and newTab is within the tab count. A tab that is already
        // selected is not selected again.
        if (tab != newTab && newTab < tabBar.tabCount) {
            mainViewModel.setCurrentTab(newTab)
            tabBar.getTabAt(newTab)?.let { if (!it.isSelected) it.select() }
        }
    }

    override fun clearSession() {
        // Resets the user state held by the view model.
        mainViewModel.userState.resetUserState()
    }

    override fun showError() = mainViewModel.showError()

    override fun setTab(tabId: Int) = mainViewModel.setTab(tabId)

    override fun setPage(position: Int) = mainViewModel.setPage(position)

    override fun setSelectedIndex(index: Int?) = mainViewModel.setSelectedIndex(index)

    override fun createWebViewFragmentInNativePart(url: String, drawerLocked: Int, hideNavigation: Boolean, removeFragments: Boolean) =
        mainViewModel.createWebViewFragmentInNativePart(url, drawerLocked, hideNavigation, removeFragments)

    override fun getVendorsFragment(): Fragment? = mainViewModel.getVendorsFragment()

    override fun getCategoriesFragment(): Fragment? = mainViewModel.getCategoriesFragment()

    override fun showUpdateAlert(context: Context) = UpdateAppAlert.UpdateAppAlertUtils.showUpdateDialog(this, context)
}
