/*
 * Drives the main screen. It builds the tab bar and one screen stack per tab in the deep
 * navigation planner. It sends links either to native screens through the deep link router or onto
 * a tab's stack as web pages. It also answers the callbacks that web pages and native screens send
 * through the interfaces it implements. Links that come in before navigation is built wait in
 * pendingUrl and pendingTab until openPendingUrl hands them to the view. Asynchronous work (pusher
 * events, downloads, social sign-in, booking changes) runs on RxJava streams observed on the main
 * thread and kept in one CompositeDisposable.
 */
package net.wellavik.launcher.presentation.screens.main.viewmodel

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Base64
import android.view.animation.BounceInterpolator
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.net.URL
import java.util.TimerTask
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.changebookingstate.ChangeBookingStateUseCase
import net.wellavik.core.core_domain_review.usecases.setappversion.SetAppVersion
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.DeepNavigationPlanner
import net.wellavik.launcher.commons.legacycode.api.models.UserMenu
import net.wellavik.launcher.commons.legacycode.data.utils.UserSession
import net.wellavik.launcher.commons.utils.FeatureFlags
import net.wellavik.launcher.data.entities.maintab.MainTabItem
import net.wellavik.launcher.data.entities.maintab.PlainMainTab
import net.wellavik.launcher.data.entities.maintab.TrackedMainTab
import net.wellavik.launcher.data.entities.maintab.TypedUriMainTab
import net.wellavik.launcher.data.entities.maintab.UriMainTab
import net.wellavik.launcher.domain.usecases.MainTabsUseCase
import net.wellavik.launcher.environment.providers.DeviceInfo
import net.wellavik.launcher.environment.providers.UrlProvider
import net.wellavik.launcher.presentation.homescreen.HomeScreenFragment
import net.wellavik.launcher.presentation.homescreen.dialog.guestlayer.GuestLayerDialog
import net.wellavik.launcher.presentation.core.WebPageHost
import net.wellavik.launcher.presentation.core.navigation.DeepLinkRouter
import net.wellavik.launcher.presentation.customviews.tools.planning.views.EmptyPlanningToolsFragment
import net.wellavik.launcher.presentation.screens.main.MainView
import net.wellavik.launcher.presentation.screens.main.chat.ChatBubbleView
import net.wellavik.launcher.presentation.screens.main.model.MainState
import net.wellavik.launcher.presentation.screens.main.moremenu.MoreMenuView
import net.wellavik.launcher.presentation.screens.main.reviews.ReviewsContract
import net.wellavik.launcher.presentation.screens.main.userstate.UserState
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider
import net.wellavik.launcher.presentation.screens.providers.hub.ProvidersHubFragment
import net.wellavik.launcher.presentation.screens.webview.javascriptinterfacemanager.ToolbarManager
import net.wellavik.launcher.presentation.screens.providers.vendors.VendorsFragment
import net.wellavik.launcher.presentation.screens.webview.BottomBarInterface
import net.wellavik.launcher.presentation.screens.webview.WebViewFragment
import net.wellavik.launcher.presentation.screens.webview.WebViewLocationManager
import net.wellavik.launcher.presentation.screens.webview.WebViewSettings
import net.wellavik.launcher.commons.legacycode.data.utils.MenuUrlStore
import net.wellavik.launcher.reviews.data.utils.ReviewTimingPolicy
import net.wellavik.launcher.tracking.deeplinktracker.DeepLinkTracker
import net.wellavik.launcher.tracking.utils.TrackingHelper
import net.wellavik.launcher.utils.FileDownloadRequest
import net.wellavik.launcher.utils.ImageDownloadRequest
import net.wellavik.launcher.utils.ImageDownloader
import net.wellavik.launcher.utils.ImageSharer
import net.wellavik.launcher.utils.NotificationHelper
import net.wellavik.launcher.utils.PermissionHelper
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.libraries.android.extensions.setVisibleOrGone
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.httpclient.client.HttpCallSummary
import net.wellavik.libraries.lib_events.interfaces.EventsViewModel
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.libraries.lib_realtime.client.RealtimeClient
import net.wellavik.libs.lib_oauth.managers.facebook.FacebookAuthenticator
import net.wellavik.libs.lib_oauth.managers.google.GoogleAuthenticator
import net.wellavik.libs.lib_oauth.managers.model.UserInfo
import net.wellavik.libs.lib_pusher.PusherManager
import net.wellavik.libs.lib_pusher.model.BodyMessage
import net.wellavik.libs.lib_pusher.model.ConciergeMessage
import net.wellavik.libs.lib_pusher.model.JsonMessage
import net.wellavik.navigation_structure.interfaces.NavigationEntry
import net.wellavik.notifications.BannerView
import net.wellavik.planner.libs.lib_consent.managers.ConsentManager
import uy.com.casamiento.launcher.R

/**
 * The main screen's state: its tabs and their screen stacks, the more menu, the chat bubble, the
 * signed-in user, the review prompt and the requests the site pages make of the app.
 */
class MainViewModel internal constructor(
    private val setAppVersion: SetAppVersion,
    private val consentManager: ConsentManager,
    private val view: MainView,
    private val moreMenuPresenter: MoreMenuView,
    private val reviewsPresenter: ReviewsContract,
    override val userState: UserState,
    private val chatBubblePresenter: ChatBubbleView,
    private val analyticsUtils: TrackingHelper,
    private val webViewLocationManager: WebViewLocationManager,
    private val permissionLauncher: PermissionHelper,
    private val deepLinkRouter: DeepLinkRouter,
    private val deepNavigationPlanner: DeepNavigationPlanner,
    private val deepLinkTracker: DeepLinkTracker,
    private val realtimeClient: RealtimeClient,
    private val pusherManager: PusherManager,
    private val changeBookingState: ChangeBookingStateUseCase,
    internal val facebookAuthenticator: FacebookAuthenticator,
    internal val googleAuthenticator: GoogleAuthenticator,
) : ViewModel(), MainScreenView, BottomBarInterface, WebViewSettings {

    /**
     * Read through the view on every access, so it follows the view's current activity context
     * rather than one captured at construction.
     */
    private val mContext: Context get() = view.activityContext
    /**
     * Holds every subscription started here. dispose clears it and it stays usable, while
     * onCleared disposes it, and RxJava then disposes anything added afterwards at once.
     */
    private val disposables = CompositeDisposable()
    /**
     * The factory returns a lambda, so the trailing () invokes it. The LiveData starts empty, and
     * onResume is what posts ReloadWebViews to it.
     */
    private val viewState = viewStateFactory()()
    /**
     * Fixed at construction. A tab's position in this list is its index in the tab bar and in the
     * planner, so every tab index used in this class means a position here.
     */
    private val mainTabs: MutableList<MainTabItem> = mainTabsFactory()().toMutableList()

    /**
     * Index into mainTabs of the tab shown. setCurrentTab and the tabIndex setter change it, and
     * onSaveInstanceState saves it.
     */
    private var currentTab = 0
    /**
     * Tab to select on the next openPendingUrl. handleIntent, onRestoreInstanceState,
     * setPendingTab and setSelectedIndex set it, and openPendingUrl sets it back to null after
     * use.
     */
    private var pendingTab: Int? = null
    private var lastTab = 0
    private var managingTools = false
    private var toolsSelected = false
    /**
     * Set by onUserRefreshed and setReloadPending. onResume consumes it once, posting
     * ReloadWebViews and resetting it to false.
     */
    private var reloadPending = false
    /**
     * Lets showHttpCallSummary react only to the first 401, until setSessionExpiredShown(false)
     * resets it.
     */
    private var sessionExpiredShown = false
    private var tabUserInitiated = false
    /**
     * Holds an ImageDownloadRequest or a FileDownloadRequest while permission is asked.
     * downloadImage and downloadFile each take only their own type and null the field before
     * acting, so a request runs at most once.
     */
    private var pendingDownload: Any? = null
    /**
     * Link kept until it can be opened. openUrl stores it here while navigation is not built and
     * handleIntent stores intent links; a later link overwrites an earlier one.
     */
    private var pendingUrl: String? = null
    /**
     * Becomes true only at the end of setupNavigation. Until then openUrl defers links and
     * openDeepLink(null) does nothing.
     */
    private var navigationReady = false
    /**
     * Last value passed to setBottomBarTranslation, in pixels: 0 means the bars are in place, and
     * the bottom navigation's height moves them fully down.
     */
    private var bottomBarTranslation = 0f
    private var environment: String? = null

    // region Tabs and their screens

    /**
     * Builds the tab bar and the root screen of every tab; each tab keeps its own stack of
     * screens in the planner.
     */
    fun setupNavigation() {
        val tabBar = view.tabBar
        // Tabs are cleared and the planner is reset first, so the tabs and root screens are
        // rebuilt from mainTabs rather than added to earlier ones.
        tabBar.removeAllTabs()
        deepNavigationPlanner.resetDeepNavigationController(deepNavigationPlanner.getContainerId())
        // Each tab is added unselected, so no selection event fires while the planner is still
        // filling. Its root screen goes into the planner at the same index as the tab.
        mainTabs.forEachIndexed { index, tab ->
            tabBar.addTab(tabBar.newTab().setText(tab.labelResId).setIcon(tab.priority), false)
            deepNavigationPlanner.insertDeepScreen(index, createRootScreen(tab, index))
        }
        // Registered only after every tab exists. From here on, selections go through selectTab
        // and reselections go through onTabReselected.
        tabBar.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = selectTab(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = onTabReselected(tab.position)
        })
        // Only the first tab's root fragment is shown here. When the planner has no fragment
        // manager, the transaction is skipped entirely.
        deepNavigationPlanner.getFragmentManager()?.beginTransaction()?.let { transaction ->
            deepNavigationPlanner.getFirstEntry(0)?.let { transaction.show(it as Fragment) }
            transaction.commit()
        }
        // When tab 0 is not already selected, this dispatches onTabSelected and so runs
        // selectTab(0), which sets currentTab and the root screen state.
        tabBar.selectTab(tabBar.getTabAt(0))
        // Set last, so links that arrive during setup are still deferred into pendingUrl.
        navigationReady = true
    }

    /**
     * Picks a tab's first screen by its type, checking in order. A TypedUriMainTab of type HOME
     * gets the home screen, any other TypedUriMainTab gets the providers hub, a UriMainTab gets a
     * web page of its home URI, and every other tab gets the empty planning tools screen. The HOME
     * branch must stay above the general TypedUriMainTab branch, which would otherwise catch it.
     */
    private fun createRootScreen(tab: MainTabItem, index: Int): NavigationEntry = when {
        tab is TypedUriMainTab && tab.tabType == TypedUriMainTab.TabType.HOME ->
            HomeScreenFragment.newInstance(chatBubblePresenter)
        tab is TypedUriMainTab -> ProvidersHubFragment.create(chatBubblePresenter, null)
        tab is UriMainTab -> createWebViewScreen(tab.homeUri.toString(), index, tab.labelResId, tab.priority)
        else -> EmptyPlanningToolsFragment()
    }

    /**
     * Passes the page the screen width in pixels, the density, the tab the page belongs to and
     * this view model. title and icon default to 0, and fromNative is true only for pages opened
     * from native screens.
     */
    private fun createWebViewScreen(url: String, tabIndex: Int, title: Int = 0, icon: Int = 0, fromNative: Boolean = false) =
        WebViewFragment.newInstance(
            url, title, icon, mContext.resources.displayMetrics.widthPixels,
            mContext.resources.displayMetrics.density, tabIndex, fromNative, false, this
        )

    /**
     * The planning tab opens the planning tools sheet and the menu tab opens the more menu; the
     * other tabs show their stack.
     */
    override fun selectTab(item: Int) {
        // An index outside mainTabs, such as -1, is ignored, and nothing is tracked or changed.
        val tab = mainTabs.getOrNull(item) ?: return
        // The tab's tracking script, or an empty string, goes to the tracker before the tab
        // changes.
        analyticsUtils.runJavascript(tab.tracking.orEmpty())
        // A TrackedMainTab switches the tab and opens the planning tools sheet. A PlainMainTab
        // only toggles the more menu, so currentTab and the planner's stack stay on the previous
        // tab.
        when (tab) {
            is TrackedMainTab -> {
                setToolsSelected(true)
                changeTab(item)
                view.showPlanningTools()
            }
            is PlainMainTab -> moreMenuPresenter.togglePanel()
            else -> {
                // Leaving for a normal tab closes the more menu first.
                moreMenuPresenter.collapsePanel()
                changeTab(item)
            }
        }
    }

    private fun changeTab(index: Int) {
        // The planner switches only when its own index differs, so reselecting through this path
        // keeps its stack. currentTab and the shared selected tab are updated either way.
        if (deepNavigationPlanner.getCurrentTabIndex() != index) deepNavigationPlanner.changeTab(index)
        setCurrentTab(index)
        onTabChanged(index)
    }

    /**
     * Reselecting a normal tab pops its stack. The planning tab instead reopens the tools sheet,
     * and the menu tab toggles the menu.
     */
    private fun onTabReselected(index: Int) {
        if (mainTabs.getOrNull(index) is TrackedMainTab) view.showPlanningTools()
        else if (mainTabs.getOrNull(index) is PlainMainTab) moreMenuPresenter.togglePanel()
        else deepNavigationPlanner.popCurrentTab()
    }

    fun onTabChanged(index: Int) {
        // Tells the view whether the tab shows its root or a pushed screen, using the planner's
        // stack for that index.
        if (deepNavigationPlanner.isTabAtRoot(index)) view.onRootScreenShown() else view.onInnerScreenShown()
    }

    fun setCurrentTab(index: Int) {
        currentTab = index
        // Mirrored into the shared view model so other screens observing selectedTab follow.
        // LiveData's value setter must run on the main thread.
        view.sharedViewModel.selectedTab.value = index
    }

    fun setTabUserInitiated(userInitiated: Boolean) {
        tabUserInitiated = userInitiated
    }

    override fun getCurrentTab(): Int = currentTab

    /**
     * Another name for currentTab. Setting it moves neither the tab bar nor the planner.
     */
    override var tabIndex: Int
        get() = currentTab
        set(value) { currentTab = value }

    // The scroll offsets the tabs' screens share (WebViewSettings): the web pages move the bars by
    // them, the native screens set them back to 0.
    override var topOffset = 0f
    override var bottomOffset = 0f

    /**
     * Only the bottom offset is written here. topOffset keeps whatever was last assigned to it.
     */
    override fun setScrollOffset(offset: Float) {
        bottomOffset = offset
    }

    /** False when the link is set up to hide the top bar (mode "top" or "both"). */
    override fun isUrlAllowed(url: String): Boolean = MenuUrlStore.getHideBarUrls().none {
        // Each hide-bar entry is matched as a prefix after the web base URL. For example, an entry
        // "/x" in mode "top" makes any URL starting with base + "/x" give false, while entries in
        // other modes never block.
        url.startsWith(UrlProvider.getWebBaseUrl() + it.url) && (it.visibilityMode == "top" || it.visibilityMode == "both")
    }

    /**
     * Read from the planner rather than currentTab, so the two differ after the tabIndex setter
     * moves currentTab alone.
     */
    fun getActiveTab(): Int = deepNavigationPlanner.getCurrentTabIndex()

    /**
     * selectedTabPosition is -1 when no tab is selected, and that case becomes null.
     */
    fun getSelectedTab(): Int? = view.tabBar.selectedTabPosition.takeIf { it >= 0 }

    fun setPendingTab(index: Int?) {
        pendingTab = index
    }

    fun setLastTab(index: Int) {
        lastTab = index
    }

    fun setManagingTools(managing: Boolean) {
        managingTools = managing
    }

    fun setToolsSelected(selected: Boolean) {
        toolsSelected = selected
    }

    /** The planning tab's screen, shown under the planning tools sheet. */
    fun getToolsScreen(): NavigationEntry =
        deepNavigationPlanner.getFirstEntry(mainTabs.indexOfFirst { it is TrackedMainTab }.coerceAtLeast(0))
            ?: EmptyPlanningToolsFragment()

    /**
     * Returns the same list this class indexes by, not a copy.
     */
    override fun getMainTabs(): MutableList<MainTabItem> = mainTabs

    /**
     * Read from the planner on each access, so it follows tab switches and pushes.
     */
    override val navigationStructure: NavigationEntry? get() = deepNavigationPlanner.getCurrentEntry()

    fun getCurrentScreen(): NavigationEntry? = deepNavigationPlanner.getCurrentEntry()

    fun getCurrentWebViewHost(): WebPageHost? = getCurrentScreen() as? WebPageHost

    /**
     * The tab bar and the bottom navigation are always enabled or disabled together.
     */
    override fun setNavigationEnabled(enabled: Boolean) {
        view.tabBar.isEnabled = enabled
        view.bottomNavigation.isEnabled = enabled
    }

    /** A page that starts loading closes the more menu. */
    override fun onWebPageStarted(url: String) = moreMenuPresenter.collapsePanel()

    /**
     * A null URL is refused. Otherwise the router decides, with the previous URL as context and
     * false where openUrl passes the FragmentScreen check. A malformed URL makes the URL
     * constructor throw, and runCatching turns that, or any router failure, into false.
     */
    override fun isUrlAllowedForTab(lastUrl: String?, url: String?): Boolean {
        url ?: return false
        return runCatching {
            deepLinkRouter.route(view, this, this, lastUrl?.let { URL(it) }, URL(url), UrlProvider.getDomain(), language(), false, getUrlCallback())
        }.getOrDefault(false)
    }

    /** The screens the router opens native screens on: this view model, as providers host. */
    fun getNavigationHost(): Any = this

    /** After the router took a link, the more menu gives the screen back. */
    fun getUrlCallback(): (Boolean) -> Unit = { handled -> if (handled) moreMenuPresenter.collapsePanel() }

    /**
     * Top of the given tab's stack, or null when it is not a Fragment.
     */
    override fun getFragment(location: Int): Fragment? = deepNavigationPlanner.getTabTopEntry(location) as? Fragment

    fun getChildFragment(): Fragment? = getCurrentScreen() as? Fragment

    /**
     * Index of the first VENDORS tab, or 1 when there is none. For example, VENDORS at position 3
     * gives 3, and a list without one gives 1.
     */
    private fun providersTabIndex(): Int =
        mainTabs.indexOfFirst { it is TypedUriMainTab && it.tabType == TypedUriMainTab.TabType.VENDORS }
            .takeIf { it >= 0 } ?: 1

    fun getProvidersTabIndex(): Int = providersTabIndex()

    fun getProvidersFragment(): Fragment? = deepNavigationPlanner.getFirstEntry(providersTabIndex()) as? Fragment

    /**
     * Moves the bars down by the bottom navigation's measured height, which is 0 before layout.
     */
    fun hideBottomBar() = setBottomBarTranslation(view.bottomNavigation.height.toFloat())

    fun showBottomBar() = setBottomBarTranslation(0f)

    override fun getBottomBarTranslation(): Float = bottomBarTranslation

    /**
     * The bottom navigation, the tab bar and the snack bar all move by the same amount, and the
     * value is kept for getBottomBarTranslation.
     */
    override fun setBottomBarTranslation(translation: Float) {
        bottomBarTranslation = translation
        view.bottomNavigation.translationY = translation
        view.tabBar.translationY = translation
        view.setSnackBarTranslation(translation)
    }

    override fun setFloatingTranslation(translation: Float) = view.setFloatingButtonsTranslation(translation)

    // endregion

    // region Links

    /**
     * Opens the URL in the tab: the router opens a native screen when it takes the link,
     * otherwise a web page is pushed on the tab's stack.
     */
    fun openUrl(url: String?, tabIndex: Int = currentTab, onBackPressedNoMatch: Boolean = false, isTransparent: Boolean = false) {
        // Null or empty links are dropped. Before setupNavigation completes, the link is only
        // stored in pendingUrl.
        if (url.isNullOrEmpty()) return
        if (!navigationReady) {
            pendingUrl = url
            return
        }
        // When ensureAbsoluteUrl returns null, nothing is opened.
        val absoluteUrl = net.wellavik.launcher.utils.WebUrlResolver.ensureAbsoluteUrl(url) ?: return
        // The router gets no previous URL and is told whether the screen in front is a
        // FragmentScreen. A throw, such as from a malformed URL, counts as not routed.
        val routed = runCatching {
            deepLinkRouter.route(view, this, this, null, URL(absoluteUrl), UrlProvider.getDomain(), language(),
                getCurrentScreen() is net.wellavik.navigation_structure.interfaces.FragmentScreen, getUrlCallback())
        }.getOrDefault(false)
        if (!routed) {
            // When the link belongs to another valid tab, that tab is selected first, which runs
            // selectTab through the tab listener.
            if (tabIndex != currentTab && tabIndex in mainTabs.indices) view.tabBar.selectTab(view.tabBar.getTabAt(tabIndex))
            // The web page is pushed on the target tab's stack, keyed by its absolute URL.
            deepNavigationPlanner.addDeepScreen(createWebViewScreen(absoluteUrl, tabIndex), tabIndex, absoluteUrl)
            // With onBackPressedNoMatch, the view keeps its current screen state.
            if (!onBackPressedNoMatch) view.onInnerScreenShown()
        }
    }

    /**
     * A null link pops the current stack and returns to tab 0, but only once navigation is built.
     * Any other link goes to the view's handleUrl.
     */
    override fun openDeepLink(url: String?) {
        if (url == null) {
            if (navigationReady) {
                deepNavigationPlanner.popCurrentTab()
                view.tabBar.selectTab(view.tabBar.getTabAt(0))
            }
        } else {
            view.handleUrl(url)
        }
    }

    fun handleIntent(intent: Intent?) {
        // The "URL" extra wins over the intent's data URI. With neither, the widget extra asks for
        // tab 0 instead.
        val url = intent?.getStringExtra("URL") ?: intent?.dataString
        when {
            url != null -> pendingUrl = url
            intent?.getBooleanExtra("INTENT_EXTRA_OPEN_EDIT_PROFILE_FROM_WIDGET", false) == true -> pendingTab = 0
        }
        // With navigation already built, the link opens now. Otherwise loadInitialData's
        // openPendingUrl picks it up later.
        if (navigationReady) openPendingUrl()
    }

    fun onNewIntent(intent: Intent?) = handleIntent(intent)

    private fun openPendingUrl() {
        // The pending tab is selected before the link is handed to the view.
        pendingTab?.let { view.tabBar.selectTab(view.tabBar.getTabAt(it)) }
        pendingTab = null
        // Cleared before handing over, so if handling stores the link again in pendingUrl, it is
        // kept rather than wiped.
        pendingUrl?.let { url ->
            pendingUrl = null
            view.handleUrl(url)
        }
    }

    /**
     * The tracker's position is always set to currentTab. The appTrackPTrafico query value, when
     * present, goes to setZOrigen2 wrapped in single quotes and is kept on the tracker with the
     * URL.
     */
    fun trackUrl(url: URL, language: String) {
        deepLinkTracker.setPosition(currentTab)
        Uri.parse(url.toString()).getQueryParameter("appTrackPTrafico")?.let {
            analyticsUtils.setZOrigen2("'$it'")
            deepLinkTracker.url = url.toString()
            deepLinkTracker.source = it
        }
    }

    fun openTool(authLink: String, unauthLink: String) {
        // The link is chosen by sign-in state and appended to the web base URL, so authLink "/t"
        // gives base + "/t".
        openUrl(UrlProvider.getWebBaseUrl() + if (isLoggedIn()) authLink else unauthLink, currentTab)
    }

    /**
     * fromHome sends the link to tab 0; otherwise it stays on the current tab.
     */
    fun openToolUrl(fromHome: Boolean, url: String, value: Any?) = openUrl(url, if (fromHome) 0 else currentTab)

    fun openSection(section: String, url: String) = openUrl(url, currentTab)

    /**
     * Builds base URL + checklist path + "?idTarea=" + taskId, appending the id as given.
     */
    fun openTask(taskId: String, fromHome: Boolean) =
        openUrl(UrlProvider.getWebBaseUrl() + mContext.getString(R.string.path_checklist_task) + "?idTarea=" + taskId)

    fun openConcierge(url: String, title: String) {
        // The bubble is marked before its dialog opens with the URL.
        chatBubblePresenter.setScriptPending()
        chatBubblePresenter.showDialog(url)
    }

    fun onSnackBarClick(actionUrl: String?) = openUrl(actionUrl)

    // endregion

    // region Start and lifecycle

    /**
     * Loads what the main screen shows at start: the more menu, the signed-in state, the chat
     * bubble, realtime events and the review prompt.
     */
    fun loadInitialData() {
        // The consent screen is shown first, and only when the consent manager asks for it.
        if (consentManager.shouldShowBanner()) view.showConsent()
        // Both presenters receive this view model before anything that calls back into it runs.
        userState.setViewModel(this)
        chatBubblePresenter.setMainViewModel(this)
        // The more menu gets a lazy getter for the page in front, a way to open links through
        // openUrl, and a way to open chat with a script link and avatar.
        moreMenuPresenter.setupListeners({ getCurrentWebViewHost() }, { openUrl(it) }) { avatar, link ->
            chatBubblePresenter.openChatWithScript(link, avatar)
        }
        moreMenuPresenter.setupPanelListener()
        loadMenu()
        setAppVersion.setAppVersion(DeviceInfo.getAppVersionName(mContext))
        reviewsPresenter.updateState(statsFactory()(), 3)
        reviewsPresenter.onAppOpened()
        // Starts the pusher subscription for the current user.
        subscribeToRealtime()
        // Replays a link or tab that arrived before this point, such as one from handleIntent.
        openPendingUrl()
    }

    private fun loadMenu() {
        // A loaded menu updates the banner state, and a null menu is ignored. The second callback
        // toggles the panel.
        moreMenuPresenter.loadMenu({ menu -> menu?.let { onUserMenuLoaded(it) } }, { moreMenuPresenter.togglePanel() })
    }

    fun onUserMenuLoaded(menu: UserMenu) {
        // A missing avatar becomes an empty string, and a missing message count becomes 0.
        setBannerState(menu.isLogged, menu.avatar.orEmpty(), menu.numMessages ?: 0)
    }

    /**
     * Pusher events of the user's channel: lead events update the chat bubble, concierge replies
     * are shown in it, and every event goes on to the realtime stream the inbox reads.
     */
    private fun subscribeToRealtime() {
        // Signed-in users subscribe on their user id and others on their guid, so
        // onLoginStateChanged and onGUIDReceived unsubscribe and call this again.
        val user = UserSession.instance.user
        val stream = if (user.isLogged) pusherManager.subscribeSigned(user.userId)
        else pusherManager.subscribeAnonymous(user.guid)
        // Events are handled on the main thread. Only JsonMessage events are published to the
        // realtime client. An error is only logged, and it ends this subscription.
        stream.observeOn(AndroidSchedulers.mainThread())
            .subscribe({ message ->
                when (message) {
                    is BodyMessage -> chatBubblePresenter.onChatStatusUpdate(message.body.text, message.body.counter, 0)
                    is ConciergeMessage -> chatBubblePresenter.onNotify(message.concierge.text, null, false, "1")
                    is JsonMessage -> realtimeClient.publish(message.json)
                }
            }, { timber.log.Timber.d(it) })
            .addTo(disposables)
    }

    fun onStart() {
        reviewsPresenter.maybeShowReviews()
    }

    /**
     * The reload is posted at most once for each time reloadPending is set.
     */
    fun onResume() {
        if (reloadPending) {
            reloadPending = false
            viewState.value = ViewState.Content(MainState.ReloadWebViews)
        }
    }

    fun onPause() = Unit

    fun onStop() = reviewsPresenter.onAppClosed()

    fun onAppForeground() {
        // run is called directly, so the task posts the event to the UI thread without a Timer.
        trackEventTask("App", "foreground", currentTab.toString()).run()
        updateBadges()
    }

    /**
     * onRestoreInstanceState reads this key back into pendingTab, defaulting to 0, so the next
     * openPendingUrl reselects the tab.
     */
    fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("MainViewModel\$Tab", currentTab)
    }

    fun onRestoreInstanceState(savedInstanceState: Bundle) {
        pendingTab = savedInstanceState.getInt("MainViewModel\$Tab", 0)
    }

    fun onBackPressed() {
        // The first match wins: an open review, then an open menu, then a screen to pop in the
        // current stack, then a return to tab 0. Only on tab 0 with nothing to pop does the
        // activity handle back itself.
        when {
            reviewsPresenter.isReviewShown() -> reviewsPresenter.onBackPressed()
            moreMenuPresenter.isExpanded() -> moreMenuPresenter.collapsePanel()
            deepNavigationPlanner.navigateBack(false, false) -> {
                deepNavigationPlanner.updateCurrentEntry(true)
                onTabChanged(currentTab)
            }
            currentTab != 0 -> view.tabBar.selectTab(view.tabBar.getTabAt(0))
            else -> view.onSuperBackPressed()
        }
    }

    /**
     * The environment also goes to analytics as the A/B test cookie.
     */
    fun setEnvironment(environment: String) {
        this.environment = environment
        analyticsUtils.setAbTestCookie(environment)
    }

    fun setReloadPending(pending: Boolean) {
        reloadPending = pending
    }

    fun setSessionExpiredShown(shown: Boolean) {
        sessionExpiredShown = shown
    }

    fun clearObservers() {
        // Detaches this view model from the user state, the reverse of the setViewModel call in
        // loadInitialData.
        userState.setViewModel(null)
    }

    /**
     * clear leaves the container usable for later subscriptions, unlike the dispose call in
     * onCleared.
     */
    fun dispose() = disposables.clear()

    override fun onCleared() = disposables.dispose()

    override fun getDisposables(): CompositeDisposable = disposables

    override fun getViewState(): LiveData<ViewState<MainState>> = viewState

    override fun onRetry() = refreshHome()

    // endregion

    // region User and menu

    override val moreMenu: MoreMenuView get() = moreMenuPresenter

    override fun isMenuOpen(): Boolean = moreMenuPresenter.isExpanded()

    override fun hideBottomSheet() = view.dismissPlanningTools()


    /** The signed-in state and the settings of the user, as the main screen changes them. */
    fun getUserPreferences(): UserState = userState

    /**
     * Reads the global session on every call.
     */
    override fun isLoggedIn(): Boolean = UserSession.instance.user.isLogged

    fun isGuestUser(): Boolean = !isLoggedIn()

    override val chatBubble: ChatBubbleView get() = chatBubblePresenter

    fun getDialogModel(): ChatBubbleView = chatBubblePresenter

    override fun setBannerState(visible: Boolean, message: String, messageId: Int) {
        // Highlights the menu group for messageId.
        moreMenuPresenter.highlightGroup(messageId)
    }

    override fun setTitle(title: String) {
        // Refreshes the badges and reloads the menu.
        updateBadges()
        loadMenu()
    }

    fun onLoginStateChanged(isLogged: Boolean) {
        // The subscription is rebuilt because its channel depends on sign-in state. The login
        // dialog closes only on sign-in.
        pusherManager.unsubscribe()
        subscribeToRealtime()
        if (isLogged) view.loginDialog.dismiss()
    }

    fun refreshUser() = loadMenu()

    fun onUserRefreshed(refreshed: Boolean) {
        // A refreshed user marks web pages for reload at the next onResume or onRequestCompleted.
        if (refreshed) reloadPending = true
    }

    fun refreshHome() {
        (deepNavigationPlanner.getFirstEntry(0) as? net.wellavik.navigation_structure.navigation.deepnavigationcontroller.DeepNavigationController.TabLifecycleListener)?.onRefresh()
    }

    /**
     * Highlights the menu group given by the chat screen's pending count.
     */
    fun updateBadges() = moreMenuPresenter.highlightGroup(chatBadge())

    private fun chatBadge(): Int = net.wellavik.launcher.presentation.screens.chat.ChatScreen.instance.getPendingCount()

    fun updateEvents(events: EventsViewModel) {
        // postValue lets this be called from any thread.
        events.refreshHomeEvent.postValue(ConsumableEvent(true))
    }

    override fun showTutorial() {
        view.updateSnackBarContainerVisibility()
    }

    override fun onTabEntered() = onTabChanged(currentTab)

    override fun onRequestCompleted() {
        // After a request ends, a pending reload runs through onResume.
        if (reloadPending) onResume()
    }

    fun onFloatingButtonClick() {
        // Signed-out users get the login dialog instead of the tools.
        if (isLoggedIn()) view.showPlanningTools() else showLogin()
    }

    fun onPusherClick() {
        chatBubblePresenter.setScriptPending()
        chatBubblePresenter.showDialog(null)
    }

    /**
     * On success, the dialog callback saves the user state and then opens the web base URL on the
     * UI thread.
     */
    private fun showLogin() =
        view.showLoginDialog({ openUrlAfterSaving(UrlProvider.getWebBaseUrl())() }, null, null, false)

    fun showHttpCallSummary(summary: HttpCallSummary) {
        // Reacts only to a 401 for a signed-in user, and only once. For example, two 401 responses
        // in a row reset the user state and show login a single time.
        if (!sessionExpiredShown && summary.responseCode == 401 && isLoggedIn()) {
            sessionExpiredShown = true
            userState.resetUserState()
            showLogin()
        }
    }

    fun onPermissionResult(denied: Boolean, events: EventsViewModel) {
        // The contacts event is posted only when permission was granted.
        if (!denied) events.contactsRequestEvent.postValue(ConsumableEvent(true))
    }

    // endregion

    // region Providers (vendors tab)

    override fun showEmpty() {
        // The empty and error states both show the connection error snack bar.
        view.showSnackBar(view.activityContext.getString(R.string.api_error_connection_title), null, BannerView.BannerType.DEFAULT)
    }

    override fun showError() = showEmpty()

    override fun createVendorsFragment(item: String?): VendorsFragment? =
        VendorsFragment.newBroadSearchInstance(item.orEmpty(), chatBubblePresenter).also {
            deepNavigationPlanner.addDeepScreen(it, providersTabIndex(), item.orEmpty())
        }

    override fun createFilteredVendorsFragment(
        provider: String?, sectorId: String?, sectorText: String?, categoryText: String?, categoryId: Int
    ): VendorsFragment? =
        VendorsFragment.newInstance(provider, sectorId, sectorText, categoryText, chatBubblePresenter).also {
            deepNavigationPlanner.addDeepScreen(it, categoryId, categoryText.orEmpty())
        }

    /**
     * Goes through selectTab, so the planning tab and menu tab rules apply.
     */
    override fun setTab(tabId: Int) = selectTab(tabId)

    override fun setPage(position: Int) = setProvidersPage(position)

    /**
     * Acts only when the providers tab's root is the hub and its view exists; otherwise nothing
     * happens. The index picks a tab in the hub's own tab bar.
     */
    fun setProvidersPage(index: Int) {
        (getProvidersFragment() as? ProvidersHubFragment)?.view
            ?.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tlTabContainer)?.getTabAt(index)?.select()
    }

    /**
     * Only stored. It takes effect on the next openPendingUrl.
     */
    override fun setSelectedIndex(index: Int?) = setPendingTab(index)

    /**
     * Applies only when a vendors list is in front.
     */
    override fun showCityVendors(intent: Map<String, Any?>, sectorText: String, city: Provider.City) {
        (getCurrentScreen() as? VendorsFragment)?.vendorsPresenter?.showCity(city)
    }

    override fun createWebViewFragmentInNativePart(url: String, drawerLocked: Int, hideNavigation: Boolean, removeFragments: Boolean) {
        // drawerLocked is passed as the tab index. With removeFragments, that tab's pushed screens
        // are removed before the page is pushed, and hideNavigation switches the view to its inner
        // screen state.
        if (removeFragments) deepNavigationPlanner.removeAllDeepFragments(drawerLocked)
        deepNavigationPlanner.addDeepScreen(createWebViewScreen(url, drawerLocked, fromNative = true), drawerLocked, url)
        if (hideNavigation) view.onInnerScreenShown()
    }

    override fun getVendorsFragment(): Fragment? = getCurrentScreen() as? VendorsFragment

    /**
     * Favourites and categories both resolve to the providers tab's root.
     */
    override fun getFavouritesFragment(): Fragment? = getProvidersFragment()

    override fun getCategoriesFragment(): Fragment? = getProvidersFragment()

    fun onProvidersTabSelected(index: Int) = setProvidersPage(index)

    fun reloadProviders() {
        (getProvidersFragment() as? net.wellavik.navigation_structure.navigation.deepnavigationcontroller.DeepNavigationController.TabLifecycleListener)?.onRefresh()
    }

    // endregion

    // region Pictures and downloads

    fun openCamera(activity: Activity) {
        // The photo is taken now only when request returns true.
        if (permissionLauncher.request(1, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")) view.takePhoto()
    }

    fun openGallery(activity: Activity) {
        if (permissionLauncher.request(3, "android.permission.WRITE_EXTERNAL_STORAGE")) view.pickImageFromGallery()
    }

    fun getPendingDownload(): Any? = pendingDownload

    override fun downloadImage(imageUrl: String?, type: String?) {
        // The request is stored before permission is asked, so downloadImage can run it once
        // permission is granted later.
        pendingDownload = ImageDownloadRequest(imageUrl.orEmpty())
        if (permissionLauncher.request(5, "android.permission.WRITE_EXTERNAL_STORAGE")) downloadImage()
    }

    /** Downloads the pending image; the notification opens the downloaded file. */
    fun downloadImage() {
        val request = pendingDownload as? ImageDownloadRequest ?: return
        pendingDownload = null
        // Each success shows a notification on the main thread for the downloaded file. Failures
        // are only logged.
        ImageDownloader(view.activityContext).downloadImageSingle(request.url)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ file -> NotificationHelper(mContext).showNotification(null, file.name, file, null) }, { timber.log.Timber.d(it) })
            .addTo(disposables)
    }

    fun downloadFile() {
        val request = pendingDownload as? FileDownloadRequest ?: return
        pendingDownload = null
        // A file request opens its URL outside the app.
        view.openExternal(request.url)
    }

    override fun shareInstagram(imageUrl: String?, type: String?) {
        // The image is downloaded first, then shared from the main thread. Failures are only
        // logged.
        ImageDownloader(view.activityContext).downloadImageSingle(imageUrl)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ file -> ImageSharer().shareImage(view.activityContext, file) }, { timber.log.Timber.d(it) })
            .addTo(disposables)
    }

    override fun share(text: String?, url: String?) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, listOfNotNull(text, url).joinToString(" "))
        view.activityContext.startActivity(Intent.createChooser(intent, mContext.getString(R.string.share)))
    }

    override fun openUploader(id: String?, type: String?, url: String?) = view.showUploaderDialog()

    // endregion

    // region Requests of the site pages

    override fun googleLogin() {
        // Errors are turned into Failure results, so subscribe needs no error handler. Success
        // loads the token URL in the current page, and failure shows a toast.
        googleAuthenticator.requestSignIn()
            .onErrorResumeNext(userInfoFailureHandler())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                if (result is Success) loadInCurrentPage(UrlProvider.getWebBaseUrl() + "/auth/google/login/app?idToken=" + result.value.accessToken)
                else view.showToast(mContext.getString(R.string.login_error), Toast.LENGTH_LONG)
            }.addTo(disposables)
    }

    override fun googleLoginWithCallback(token: String?) {
        // Gson turns the token into a quoted script string, or null, before it reaches
        // socialLoginDone. The second argument is "1" here and "2" in facebookLoginWithCallback.
        // Failures show nothing.
        googleAuthenticator.requestSignIn()
            .onErrorResumeNext(userAuthenticationErrorHandler())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                if (result is Success) runInCurrentPage("socialLoginDone('${result.value.accessToken}', '1', ${Gson().toJson(token)})")
            }.addTo(disposables)
    }

    override fun appFacebookLogin() {
        // Only success loads the token URL, and failures show nothing, unlike googleLogin.
        facebookAuthenticator.requestAccessToken()
            .onErrorResumeNext(stringErrorHandler())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                if (result is Success) loadInCurrentPage(UrlProvider.getWebBaseUrl() + "/app_facebook.php?access_token=" + result.value)
            }.addTo(disposables)
    }

    override fun facebookLoginWithCallback(token: String?) {
        facebookAuthenticator.requestAccessToken()
            .onErrorResumeNext(stringFailureHandler())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                if (result is Success) runInCurrentPage("socialLoginDone('${result.value}', '2', ${Gson().toJson(token)})")
            }.addTo(disposables)
    }

    private fun loadInCurrentPage(url: String) {
        // loadUrl returns Unit, so openUrl runs only when no web page host or web view is in
        // front.
        getCurrentWebViewHost()?.webView?.loadUrl(url) ?: openUrl(url)
    }

    private fun runInCurrentPage(script: String) {
        // Without a web page in front, the script is dropped.
        getCurrentWebViewHost()?.webView?.runJavascript(script)
    }

    override fun onGUIDReceived(guid: String?) {
        // Marked as requested even when the guid is empty.
        userState.setGuidRequested(true)
        if (!guid.isNullOrEmpty()) {
            UserSession.instance.user.guid = guid
            // the anonymous channel is named by this id: subscribe again on it
            pusherManager.unsubscribe()
            subscribeToRealtime()
        }
    }

    override fun createPushNotification(title: String?, message: String?, url: String?) {
        // canShowPushNotification always returns true, so every call shows a notification.
        if (canShowPushNotification()()) NotificationHelper(mContext).showNotification(title, message, null, null, url)
    }

    override fun importContacts(enabled: Boolean, force: Boolean) {
        // Posts the event only when enabled and when request returns true. The shared event
        // carries 30, the same code passed to request.
        if (enabled && permissionLauncher.request(30, "android.permission.READ_CONTACTS")) {
            view.sharedViewModel.permissionGrantedEvent.value = ConsumableEvent(30)
        }
    }

    override fun showGuestLayer(show: Boolean) {
        // The dialog's tag is its class name, so hiding finds the one shown before. Hiding when
        // none is shown does nothing.
        val fragments = view.activityContext.supportFragmentManager
        if (show) GuestLayerDialog.newInstance().show(fragments, GuestLayerDialog::class.java.name)
        else (fragments.findFragmentByTag(GuestLayerDialog::class.java.name) as? GuestLayerDialog)?.dismiss()
    }

    override fun showToast(message: String?, title: String?) {
        // Shown as a short toast.
        view.showToast(message, Toast.LENGTH_SHORT)
    }

    override fun updateChecklist(id: String?, checklist: String?) {
        // Only the id reaches the shared view model.
        view.sharedViewModel.openTask.value = id
    }

    override fun vendorBooked(vendorId: String?, booked: Boolean) {
        // A null or non-numeric id is ignored. The booking change runs on the io scheduler; on
        // success the view shows a snack bar and home refreshes.
        val id = vendorId?.toIntOrNull() ?: return
        (if (booked) changeBookingState.markAsBooked(id) else changeBookingState.markAsNotBooked(id))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                if (result is Success) {
                    view.showSuccessSnackBar()
                    refreshHome()
                }
            }.addTo(disposables)
    }

    override fun openApplicationSettings() {
        // Opens this app's page in system settings through a package: URI.
        view.activityContext.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + mContext.packageName))
        )
    }

    override fun geolocate() {
        (getCurrentScreen() as? net.wellavik.launcher.presentation.core.NavigableHost)?.let {
            webViewLocationManager.requestLocationUpdate(it)
        }
    }

    override fun goToTop() {
        getCurrentWebViewHost()?.webView?.scrollTo(0, 0)
    }

    override fun onPageClosed() {
        // After the page is removed, the current tab's root or inner screen state is refreshed.
        deepNavigationPlanner.removeFragmentFromStackAndShowPrevious()
        onTabChanged(currentTab)
    }

    override fun onRealWeddingVisited() {
        trackEventTask("RealWedding", "visited", currentTab.toString()).run()
    }

    override fun onDiscussionCreated(message: String?) = view.showToast(message, Toast.LENGTH_LONG)

    override fun openConsent() = consentManager.showBanner(view.activityContext)

    override fun appJavascript(actionType: String?, script: String?, icon: String?, isActive: Boolean, toolbar: ToolbarManager?) =
        setToolbarAction(actionType, script, icon, isActive, toolbar)

    override fun appLinking(actionType: String?, url: String?, icon: String?, isActive: Boolean, toolbar: ToolbarManager?) =
        setToolbarAction(actionType, url, icon, isActive, toolbar)

    /** The page's toolbar keeps the action; it shows at once only on the page in front. */
    private fun setToolbarAction(actionType: String?, target: String?, icon: String?, isActive: Boolean, toolbar: ToolbarManager?) {
        toolbar?.setAction(actionType, target, icon)
        if (isActive) toolbar?.setupToolbar(view.activityContext)
    }

    // endregion

    // region Helpers

    /** Builds a timer task that sends the tracking event on the UI thread. */
    private fun trackEventTask(category: String, action: String, label: String): TimerTask =
        object : TimerTask() {
            // Called directly in this class, so it runs on the caller's thread and only the event
            // itself is posted to the UI thread.
            override fun run() {
                view.activityContext.runOnUiThread {
                    analyticsUtils.trackEvent(mContext, category, action, label)
                }
            }
        }

    /**
     * Moves the pusher above the floating button and animates the button in or out. The button
     * icon is taken from the toolbar when custom icons apply.
     */
    fun floatingButtonAnimation(
        show: Boolean,
        iconName: String?,
        duration: Long
    ) = Runnable {
        // The pusher uses the larger bottom margin only when the button shows and the login dialog
        // is not open. Without RelativeLayout params, the margin is left alone.
        val params = view.roundedImageViewPusher.layoutParams as? RelativeLayout.LayoutParams
        if (params != null) {
            params.bottomMargin = view.activityContext.resources.getDimension(
                if (show && !view.loginDialog.isShowing()) {
                    R.dimen.margin_pusher_bottom_both
                } else {
                    R.dimen.margin_pusher_bottom
                }
            ).toInt()
            view.roundedImageViewPusher.layoutParams = params
        }
        val button = view.getFloatingButton(iconName)
        if (button != null) {
            // Scale and alpha animate together from their current values to 1 when showing and to
            // 0 when hiding.
            val set = AnimatorSet()
            set.playTogether(
                ObjectAnimator.ofFloat(button, "scaleX", if (show) 1f else 0f),
                ObjectAnimator.ofFloat(button, "scaleY", if (show) 1f else 0f),
                ObjectAnimator.ofFloat(button, "alpha", if (!show) 0f else 1f)
            )
            // The button is made visible at the start so the growing animation can be seen, and at
            // the end its visibility is set by show.
            set.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animator: Animator) {
                    button.setVisibleOrGone(show)
                }

                override fun onAnimationStart(animator: Animator) {
                    button.setVisible()
                }

                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationRepeat(animator: Animator) {}
            })
            // The bounce interpolator makes the animation bounce at its end.
            set.setInterpolator(BounceInterpolator())
            set.setDuration(duration).start()
            // The icon name is looked up as a mipmap resource of this package, and getIdentifier
            // returns 0 when nothing matches.
            iconName?.let { icon ->
                (button as? FloatingActionButton)?.setImageResource(
                    view.activityContext.resources.getIdentifier(icon, "mipmap", mContext.packageName)
                )
            }
        }
    }

    /**
     * The user state is saved before the URL opens, and openUrl runs on the UI thread whatever
     * thread calls the lambda.
     */
    private fun openUrlAfterSaving(url: String): () -> Unit = {
        userState.save("true", true)
        view.activityContext.runOnUiThread { openUrl(url) }
    }

    /**
     * Each of these handlers turns any error into a Failure wrapping ErrorResponse.Unexpected, so
     * the sign-in streams end with a value instead of an error.
     */
    private fun userAuthenticationErrorHandler():
        Function<Throwable, SingleSource<out Result<UserInfo, ErrorResponse>>> =
        Function { throwable -> Single.just(Failure(ErrorResponse.Unexpected(throwable))) }

    private fun userInfoFailureHandler():
        Function<Throwable, SingleSource<out Result<UserInfo, ErrorResponse>>> =
        Function { throwable -> Single.just(Failure(ErrorResponse.Unexpected(throwable))) }

    private fun stringErrorHandler(): Function<Throwable, SingleSource<out Result<String, ErrorResponse>>> =
        Function { throwable -> Single.just(Failure(ErrorResponse.Unexpected(throwable))) }

    private fun stringFailureHandler(): Function<Throwable, SingleSource<out Result<String, ErrorResponse>>> =
        Function { throwable -> Single.just(Failure(ErrorResponse.Unexpected(throwable))) }

    /**
     * These factories return lambdas that run once, when the view model's fields are built.
     */
    private fun viewStateFactory(): () -> MutableLiveData<ViewState<MainState>> = { MutableLiveData() }

    private fun statsFactory(): () -> ReviewTimingPolicy.UpdateTimingPolicy =
        { ReviewTimingPolicy.UpdateTimingPolicy() }

    /**
     * Tabs come from MainTabsUseCase once, when the view model is built.
     */
    private fun mainTabsFactory(): () -> List<MainTabItem> = { MainTabsUseCase.getMainTabs() }

    private fun canShowPushNotification(): () -> Boolean = { true }

    /** Decodes a Base64 string; an empty string gives null. */
    private fun base64Decoder(): (String) -> String? = { encoded ->
        if (encoded.isEmpty()) {
            null
        } else {
            // Malformed Base64, for which Base64.decode throws IllegalArgumentException, yields
            // null instead of an exception.
            runCatching { String(Base64.decode(encoded, Base64.DEFAULT), Charsets.UTF_8) }.getOrNull()
        }
    }

    /**
     * The language the router receives comes from the locale resource of the current context.
     */
    private fun language(): String = mContext.getString(R.string.locale_language)

    // endregion
}
