/*
 * Hosts a three-page tabbed hub of categories, favorites and messages in a ViewPager2 with a
 * TabLayout, and forwards lifecycle and navigation callbacks to whichever page is current.
 * onViewCreated binds the app bar views, builds the pager and its tabs, and then clears the
 * header. Selecting a tab updates currentChild and shows or hides the activity's floating buttons;
 * for tabs 1 and 2 it then either calls the ready callback when no user is logged in or clears
 * that tab's data. Between onResume and onPause the fragment is registered on the greenrobot
 * EventBus and holds two Rx subscriptions, one that hides the messages badge and one that reloads
 * messages. Becoming visible schedules a delayed refresh of all tabs.
 */
package net.wellavik.launcher.presentation.screens.providers.hub

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.DeepNavigationPlanner
import net.wellavik.launcher.commons.data.EventBus
import net.wellavik.launcher.commons.data.eventbusmodel.EventClear
import net.wellavik.launcher.commons.data.eventbusmodel.EventSync
import net.wellavik.launcher.commons.legacycode.data.utils.UserSession
import net.wellavik.launcher.presentation.core.AppBarFragment
import net.wellavik.launcher.presentation.core.NavigationCallbacks
import net.wellavik.launcher.presentation.core.ToolbarHost
import net.wellavik.launcher.presentation.screens.main.MainView
import net.wellavik.launcher.presentation.screens.main.chat.ChatBubbleView
import net.wellavik.launcher.presentation.screens.providers.categories.CategoriesFragment
import net.wellavik.launcher.presentation.screens.providers.favorites.FavoritesFragment
import net.wellavik.launcher.presentation.screens.providers.messages.MessagesFragment
import net.wellavik.launcher.presentation.screens.webview.WebViewLocationManager
import net.wellavik.launcher.utils.keyboard.KeyboardSizeListener
import net.wellavik.libraries.android.extensions.ViewExtensions
import net.wellavik.libraries.lib_events.interfaces.EventStreams
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import uy.com.casamiento.launcher.R

/**
 * Acts as the toolbar host for its pages and resizes its container when told the keyboard height.
 */
class ProvidersHubFragment : AppBarFragment(), ToolbarHost, KeyboardSizeListener {

    companion object {
        @JvmStatic
        var TAG: String = "ProvidersHubFragment"

        /**
         * Both values are set on plain fields rather than on the fragment's arguments, so an
         * instance built any other way has a null chat screen and no ready callback.
         */
        fun create(chatScreen: ChatBubbleView?, onReady: ((ProvidersHubFragment) -> Unit)?): ProvidersHubFragment {
            return ProvidersHubFragment().apply {
                this.chatScreen = chatScreen
                this.onReadyCallback = onReady
            }
        }
    }

    private var pagerAdapter: HubPagerAdapter? = null
    private var chatScreen: ChatBubbleView? = null
    /**
     * Index of the selected tab, 0 to 2, matching the order in which setupTabs adds pages: 0
     * categories, 1 favorites, 2 messages.
     */
    private var currentTab: Int = 0
    /**
     * Page that receives forwarded callbacks; it starts as the categories page and is replaced on
     * every tab selection.
     */
    private var currentChild: NavigationCallbacks? = null
    /**
     * Cleared in onPause rather than disposed, so the same container can take new subscriptions on
     * the next onResume.
     */
    private val disposables by lazy { CompositeDisposable() }
    /**
     * Invoked with this fragment when a logged-out user selects the favorites or messages tab.
     */
    private var onReadyCallback: ((ProvidersHubFragment) -> Unit)? = null

    private val webViewNavigator: WebViewLocationManager by inject()
    private val deepNavigator: DeepNavigationPlanner by inject()
    private val eventsBus: EventStreams by inject()

    val toolbarView: Toolbar?
        get() = toolbar

    /**
     * Reports scrollOffset, which onAttach sets to 56 dp in pixels; with density 3.0 that is 168.
     */
    override val toolbarHeight: Float
        get() = scrollOffset

    override val navigationCallbacks: NavigationCallbacks?
        get() = currentChild

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so the root's layout_ attributes are not resolved against the
        // container.
        return inflater.inflate(R.layout.fragment_vendors_hub, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(
            view.findViewById<ViewGroup>(R.id.rootView),
            view.findViewById<AppBarLayout>(R.id.appBarLayout),
            view.findViewById<Toolbar>(R.id.toolbar)
        )
        setupToolbar()
        // setupTabs looks up the pager and tab layout through view, so it must run here, after the
        // view exists; setHeader with no arguments empties and hides the title.
        setupTabs()
        setHeader()
    }

    override fun onRefresh() {
        super.onRefresh()
        currentChild?.onRefresh()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Only a MainView host with a logged-in user sets webViewController and scrollOffset;
            // any other host leaves them at their inherited values.
            val activity = context as? MainView
            if (activity != null && activity.isLoggedIn) {
                webViewController = activity.webViewNavigator
                // Converts 56 dp to pixels; for example, density 2.0 gives 112f.
                scrollOffset = resources.displayMetrics.density * 56f
                resetWebViewOffsets()
            }
        } catch (exception: ClassCastException) {
            throw ClassCastException("$context ProvidersNavigator!")
        }
    }

    override fun onHeightChanged(height: Int) {
        // Needs container to be non-null and laid out in a FrameLayout, since the non-null cast
        // fails otherwise.
        val params = container?.layoutParams as FrameLayout.LayoutParams
        params.height = height
        container?.layoutParams = params
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        super.onVisibilityChanged(isVisible)
        if (isVisible) {
            // Refreshes all tabs 500 ms after the hub becomes visible; the child is told about the
            // change in either case.
            scheduleTabRefresh()
        }
        currentChild?.onVisibilityChanged(isVisible)
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause, which unregisters and clears the subscriptions in the same order.
        registerEventBus()
        subscribeToData()
    }

    override fun onEnter() {
        super.onEnter()
        currentChild?.onEnter()
    }

    override fun onPause2() {
        super.onPause2()
        currentChild?.onPause2()
    }

    override fun onExit() {
        super.onExit()
        currentChild?.onExit()
    }

    fun reset() {
        selectFirstTab()
        val childCallbacks = currentChild
        // Only the categories page gets onResume2 here; other pages are left as they are.
        if (childCallbacks is CategoriesFragment) {
            childCallbacks.onResume2()
        }
    }

    override fun onPause() {
        unregisterEventBus()
        disposeSubscriptions()
        super.onPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventLoginFormClosed(event: EventSync) {
        // Whatever the login state, an EventSync sends the user back to the categories tab.
        val tabLayout = view?.findViewById<TabLayout>(R.id.tlTabContainer)
        val categoriesTab = tabLayout?.getTabAt(0)
        categoriesTab?.select()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReloadDirectoryMessages(event: EventClear) {
        reloadMessages()
    }

    private fun setupToolbar() {
        toolbar?.navigationIcon = null
        // Tapping the toolbar calls onResume2 on whichever page is current.
        toolbar?.setOnClickListener { currentChild?.onResume2() }
    }

    private fun setupTabs() {
        pagerAdapter = HubPagerAdapter(this)
        // The add order fixes the positions that getFragment, reloadMessages and the badge lookup
        // rely on.
        val categories = CategoriesFragment.newInstance(this, chatScreen)
        currentChild = categories
        pagerAdapter?.addFragment(categories)
        pagerAdapter?.addFragment(FavoritesFragment.newInstance(this))
        pagerAdapter?.addFragment(MessagesFragment.newInstance(this))
        if (view?.findViewById<ViewPager2>(R.id.vpViewPager) != null && pagerAdapter != null) {
            // With three pages, a limit of 2 lets ViewPager2 keep every page around from either
            // end.
            requireView().findViewById<ViewPager2>(R.id.vpViewPager)?.offscreenPageLimit = 2
            requireView().findViewById<ViewPager2>(R.id.vpViewPager)?.adapter = pagerAdapter
            // The no-op strategy lets the mediator create one tab per page without text; the
            // addTab calls below then supply title and icon views, so they must follow attach. If
            // the pager is missing, getTabAt returns null and addTab does nothing.
            TabLayoutMediator(
                requireView().findViewById(R.id.tlTabContainer),
                requireView().findViewById(R.id.vpViewPager),
                TabConfigurationNoOp
            ).attach()
            requireView().findViewById<TabLayout>(R.id.tlTabContainer)?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Runs before currentChild changes, so onExit reaches the categories page only
                    // when the user leaves it.
                    refreshCategories()
                    currentTab = tab.position
                    // Every page in the adapter must implement NavigationCallbacks, or this cast
                    // throws.
                    currentChild = pagerAdapter?.getFragment(tab.position) as NavigationCallbacks
                    updateBottomBarVisibility()
                    // Favorites and messages need a logged-in user: without one the ready callback
                    // is called, and with one the page's data is cleared.
                    if (tab.position == 1 || tab.position == 2) {
                        if (!UserSession.user.isLogged) {
                            onReadyCallback?.invoke(this@ProvidersHubFragment)
                        } else {
                            refreshActiveTab()
                        }
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab) = Unit

                override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            })
        }
        addTab(0, 3, R.string.providers_tab_title_search, R.drawable.prism_ic_tab_search)
        addTab(1, 3, R.string.providers_tab_title_favorites, R.drawable.ic_tab_favorites)
        addTab(2, 3, R.string.providers_tab_title_messages, R.drawable.ic_tab_messages)
    }

    private fun refreshCategories() {
        (currentChild as? CategoriesFragment)?.onExit()
    }

    private fun updateBottomBarVisibility() {
        when (currentTab) {
            // The user tabs always hide the floating buttons; the categories tab shows them only
            // while this fragment is the navigator's current entry.
            1, 2 -> onUserTabShown()
            else -> if (isActiveScreen()) {
                onSearchTabShown()
            }
        }
    }

    private fun onUserTabShown() = (activity as? MainView)?.hideFloatingButtons()

    private fun onSearchTabShown() = (activity as? MainView)?.showFloatingButtons()

    private fun registerEventBus() {
        // Guarded because greenrobot EventBus throws if the same subscriber is registered twice.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this)
        }
    }

    private fun subscribeToData() {
        val mainThread = AndroidSchedulers.mainThread()
        val ioThread = Schedulers.io()
        // Each value from secondarySubject hides the messages badge and clears the header, and the
        // value itself is ignored; errors are logged through Timber. Delivery happens on the main
        // thread because the views are touched.
        val pendingMessagesSubscription = EventBus.secondarySubject
            .observeOn(mainThread)
            .subscribeOn(ioThread)
            .unsubscribeOn(ioThread)
            .doOnNext { setPendingMessages(false) }
            .subscribe(
                NoOpValueConsumerAlt,
                LogErrorConsumerAlt
            )
        // Each value from primarySubject makes the messages page retry its load.
        val reloadSubscription = EventBus.primarySubject
            .observeOn(mainThread)
            .subscribeOn(ioThread)
            .unsubscribeOn(ioThread)
            .doOnNext { reloadMessages() }
            .subscribe(
                NoOpValueConsumer,
                LogErrorConsumer
            )
        // Both are held here so that disposeSubscriptions in onPause ends them.
        disposables.addAll(reloadSubscription, pendingMessagesSubscription)
    }

    /**
     * Consumers used by subscribeToData: value consumers drop emissions, and error consumers log
     * the throwable through Timber.
     */
    object NoOpValueConsumerAlt : Consumer<Any?> {
        override fun accept(t: Any?) = Unit
    }

    object LogErrorConsumerAlt : Consumer<Throwable?> {
        override fun accept(t: Throwable?) {
            timber.log.Timber.e(t)
        }
    }

    object NoOpValueConsumer : Consumer<Any?> {
        override fun accept(t: Any?) = Unit
    }

    object LogErrorConsumer : Consumer<Throwable?> {
        override fun accept(t: Throwable?) {
            timber.log.Timber.e(t)
        }
    }

    object TabConfigurationNoOp : TabLayoutMediator.TabConfigurationStrategy {
        override fun onConfigureTab(tab: TabLayout.Tab, position: Int) = Unit
    }

    /**
     * Does nothing if page 2 is absent or is not a MessagesFragment.
     */
    private fun reloadMessages() {
        (pagerAdapter?.getFragment(2) as? MessagesFragment)?.retry()
    }

    private fun isActiveScreen(): Boolean {
        // Compares by reference against the navigator's current entry.
        return deepNavigator.getCurrentEntry() == this
    }

    private fun refreshActiveTab() {
        // For the categories page, or when no page is set, nothing happens.
        when (currentChild) {
            is FavoritesFragment -> (currentChild as FavoritesFragment).presenter?.clearFavourites()
            is MessagesFragment -> (currentChild as MessagesFragment).presenter?.clearMessages()
        }
    }

    /**
     * Hard casts: pages 1 and 2 must exist as FavoritesFragment and MessagesFragment. A logged-out
     * user is sent back to tab 0.
     */
    private fun refreshAllTabs() {
        (pagerAdapter?.getFragment(1) as FavoritesFragment).hideList()
        (pagerAdapter?.getFragment(2) as MessagesFragment).hideList()
        if (UserSession.user.isLogged) {
            refreshActiveTab()
        } else {
            selectFirstTab()
        }
    }

    private fun scheduleTabRefresh() {
        // The no-argument Handler posts to the looper of the calling thread, which here is the
        // thread running onVisibilityChanged.
        Handler().postDelayed(Runnable { refreshAllTabs() }, 500L)
    }

    fun selectFirstTab() {
        view?.findViewById<TabLayout>(R.id.tlTabContainer)?.getTabAt(0)?.select()
    }

    private fun unregisterEventBus() {
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        }
    }

    private fun disposeSubscriptions() {
        disposables.clear()
    }

    override fun setPendingMessages(isPending: Boolean, title: String?, action: String?) {
        // This warning is logged on every call, whatever the arguments.
        timber.log.Timber.tag(TAG).w(
            "A message quantity is provided but hasPendingMessages is False. No badge showing"
        )

        val tabLayout: TabLayout? = view?.findViewById<TabLayout>(R.id.tlTabContainer)
        // The badge lives in the custom view that addTab set for position 2.
        val messagesCustomTab: View? = tabLayout?.getTabAt(2)?.customView
        val badge: TextView? = messagesCustomTab?.findViewById<View>(R.id.badge) as TextView?
        badge?.visibility = if (isPending) View.VISIBLE else View.GONE
        // A null or empty title hides the header.
        setHeader(title, action)
    }

    fun setHeader(title: String? = null, action: String? = null) {
        // The title is shown only when non-empty; a tap publishes the action as a ConsumableEvent
        // on messageEvents, and with a null action a tap does nothing.
        view?.findViewById<TextView>(R.id.title)?.text = title
        view?.findViewById<TextView>(R.id.title)?.let {
            ViewExtensions.showIf(it, !title.isNullOrEmpty())
        }
        view?.findViewById<TextView>(R.id.title)?.setOnClickListener {
            action?.let { eventsBus.messageEvents.value = ConsumableEvent(it) }
        }
    }

    fun openWebView(force: Boolean) {
        // Prompts for a location only while the fragment has a context.
        context?.let { context ->
            webViewNavigator.promptForLocation(context)
        }
    }

    fun isFirstTab(): Boolean {
        return currentTab == 0
    }

    private fun addTab(position: Int, tabsCount: Int, titleRes: Int, iconRes: Int) {
        val tabView = LayoutInflater.from(context).inflate(R.layout.item_tab_providers, null)
        // Each tab is at least an equal share of the full display width; for example, 1080 px over
        // 3 tabs gives 360.
        tabView.minimumWidth = Resources.getSystem().displayMetrics.widthPixels / tabsCount
        val title = tabView.findViewById<TextView?>(R.id.tvTabTitle)
        val icon = tabView.findViewById<ImageView?>(R.id.ivTabIcon)
        title?.setText(titleRes)
        icon?.setImageResource(iconRes)
        // Does nothing if the tab layout or the tab at that position does not exist yet.
        view?.findViewById<TabLayout>(R.id.tlTabContainer)?.getTabAt(position)?.setCustomView(tabView)
    }
}
