/*
 * Shows a list of vendors for one group and sector, with a toolbar, a filter button and navigation
 * out to web pages and filter screens. onCreate reads the fragment arguments and builds a
 * VendorsPresenter. That presenter backs the page info, the ProvidersController callbacks and the
 * list adapter. The view is inflated in onCreateView, and the toolbar is set up before the
 * RecyclerView. Filter results come back through applyFilters, which passes them to the presenter
 * and updates the count on the button. Navigation events write to the shared SearchState, and
 * tracking events go out only while this fragment is the current deep-navigation entry.
 */
package net.wellavik.launcher.presentation.screens.providers.vendors

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import net.wellavik.core_navigation.navigation_structure.interfaces.PageInfo
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.DeepNavigationPlanner
import net.wellavik.launcher.commons.utils.FeatureFlags
import net.wellavik.launcher.databinding.FragmentVendorsListBinding
import net.wellavik.launcher.presentation.core.AppBarFragment
import net.wellavik.launcher.presentation.screens.main.MainActivity
import net.wellavik.launcher.presentation.screens.main.chat.ChatBubbleView
import net.wellavik.launcher.presentation.screens.providers.ProvidersController
import net.wellavik.launcher.presentation.screens.providers.ProvidersFragmentHost
import net.wellavik.launcher.presentation.screens.providers.ProvidersScreen
import net.wellavik.launcher.presentation.screens.providers.filters.FiltersActivity
import net.wellavik.launcher.presentation.screens.providers.vendors.adapter.VendorAdapterContract
import net.wellavik.launcher.presentation.screens.providers.vendors.adapter.VendorAdapterFactory
import net.wellavik.launcher.presentation.screens.webview.WebViewLocationManager
import net.wellavik.launcher.presentation.vendors.filters.expanded.FiltersExpandedActivity
import net.wellavik.libraries.android.extensions.disableNestedScrolling
import net.wellavik.libraries.android.extensions.getDrawableCompat
import net.wellavik.libraries.android.extensions.show
import net.wellavik.planner.ui.extensions.dpToPx
import net.wellavik.launcher.tracking.utils.TrackingHelper
import org.koin.android.ext.android.inject
import uy.com.casamiento.launcher.R

class VendorsFragment : AppBarFragment(), ProvidersController, PageInfo {

    /**
     * Assigned in onCreateView and cleared in onDestroyView, so every view access goes through a
     * null check and does nothing while no view exists.
     */
    private var binding: FragmentVendorsListBinding? = null

    /**
     * Built in onCreate; the page-info getters check isInitialized because the navigation stack
     * may query them before that.
     */
    lateinit var vendorsPresenter: VendorsPresenter

    override val providersScreen: ProvidersScreen
        get() = vendorsPresenter

    private val trackingUtils: TrackingHelper by inject()

    private val webView: WebViewLocationManager by inject()

    private val deepNavigation: DeepNavigationPlanner by inject()

    private var adapter: VendorAdapterContract? = null

    private var navigator: ProvidersFragmentHost? = null

    /**
     * Each getter returns an empty string until the presenter exists; the title comes from the
     * presenter's location, the subtitle from its title and the key from its groupId.
     */
    override fun getPageTitle(): String =
        if (::vendorsPresenter.isInitialized) vendorsPresenter.location.orEmpty() else ""
    override fun getPageSubtitle(): String =
        if (::vendorsPresenter.isInitialized) vendorsPresenter.title.orEmpty() else ""
    override fun getPageKey(): String =
        if (::vendorsPresenter.isInitialized) vendorsPresenter.groupId.orEmpty() else ""

    /**
     * Running sum of vertical scroll deltas, passed to setToolbarOffset; scrolls of 30 and then
     * -10 leave it at 20.
     */
    private var scrollOffset2: Int = 0

    /**
     * Set by the companion factory methods before onCreate runs; a fragment built any other way
     * hands null to the presenter.
     */
    private var chatManager: ChatBubbleView? = null

    val currentActivity: Activity?
        get() = hostActivity

    /**
     * Rethrows with a clearer message when the host context does not implement
     * ProvidersFragmentHost, so a wrong host fails as soon as the fragment attaches.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        navigator = try {
            context as ProvidersFragmentHost?
        } catch (ex: ClassCastException) {
            throw ClassCastException(context.toString() + " must implement ProvidersNavigator!")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are required, but each string inside them is optional and becomes an empty
        // string when missing.
        val setup = arguments ?: throw IllegalArgumentException("Missing arguments to start the VendorsFragment!")
        val groupId = setup.getString(PARAM_GROUP_ID) ?: ""
        val sectorId = setup.getString(PARAM_SECTOR_ID) ?: ""
        val title = setup.getString(PARAM_TITLE) ?: ""
        val deepLink = setup.getString(PARAM_DEEP_LINK) ?: ""
        val broadSearch = setup.getString(PARAM_BROAD_SEARCH) ?: ""
        vendorsPresenter = VendorsPresenter(
            this,
            groupId,
            sectorId,
            title,
            deepLink,
            broadSearch,
            trackingUtils,
            webView,
            deepNavigation,
            chatManager
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is stored before setupToolbar and setupRecyclerView run, because
        // setupRecyclerView returns early when binding is null.
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = FragmentVendorsListBinding.inflate(inflater, container, false)
        val view: View = binding.rootViewCoord
        val initialScreenView = binding.rootViewCoord

        bindViews(initialScreenView, binding.appBarLayout, binding.toolbar)
        this.binding = binding

        // With extended filters on, the last selected city is handed to the presenter once and the
        // saved geo preference id is cleared.
        if (FeatureFlags.isExtendedFiltersEnabled()) {
            webView.getLastSelectedCity()?.let {
                vendorsPresenter.selectCity(it)
            }
            webView.saveGeoPreferencesId(null)
        }

        setupToolbar()
        setupRecyclerView()
        vendorsPresenter.showLoading()
        // Starts the filter button with no count; this has no effect when extended filters are
        // off, because no button exists then.
        updateFilterButton(0)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        // The spotlight is hidden and the leave event is posted before super.onPause.
        vendorsPresenter.hideSpotlight()
        postEventTwo()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        postEventOne()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val screen = vendorsPresenter
        outState.putString("title", screen.title)
        outState.putString("sectorId", screen.location)
        outState.putString("deepLink", screen.subtitle)
    }

    /**
     * Leaving the page hides the banner and resets the whole shared SearchState; onPopped below
     * clears only the city.
     */
    override fun onExit() {
        super.onExit()
        vendorsPresenter.setBannerVisible(false)
        SearchState.reset()
        postEventTwo()
    }

    override fun onPause2() {
        super.onPause2()
        SearchState.reset()
        postEventTwo()
    }

    override fun onPopped() {
        super.onPopped()
        SearchState.clearCity()
        postEventTwo()
    }

    override fun onEnter() {
        super.onEnter()
        val screen = vendorsPresenter
        // On enter and on refresh, SearchState.sectorId is set to this page's groupId so that
        // later filter screens read the right group.
        screen.onPageEntered(true)
        SearchState.sectorId = screen.groupId
        postEventOne()
    }

    override fun onRefresh() {
        super.onRefresh()
        val screen = vendorsPresenter
        screen.onPageReturned()
        SearchState.sectorId = screen.groupId
        postEventOne()
    }

    override fun onBack() {
        // Coming back refreshes the adapter and makes the list visible again.
        adapter?.refresh()
        binding?.recyclerView?.show()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Any failure, such as a host that is not MainActivity, is only printed; webViewController
        // is then left unchanged.
        try { // Pass the Web View navigator to the screen
            val activity = hostActivity as MainActivity
            webViewController = activity.webViewNavigator
            resetWebViewOffsets()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Set after the try block, so the 56dp offset in pixels applies even when the cast fails.
        scrollOffset = 56f.dpToPx().toFloat()
    }

    fun openWithFilters(cityName: String?, category: String?, title: String, open: Boolean) {
        // Does nothing unless both cityName and category are non-empty.
        if (cityName.isNullOrEmpty() || category.isNullOrEmpty()) return
        showMessage(title)
        SearchState.sectorId = cityName
        SearchState.groupId = category
        SearchState.regionId = title
        val screen = vendorsPresenter
        screen.setVendorQuery(cityName)
        screen.showCategory(category)
        // Reads SearchState.city, which this method does not set; the city comes from earlier
        // state.
        screen.selectCity(SearchState.city)
        screen.hideEmpty()
        if (open) {
            // With deep navigation on, the return targets the current tab; otherwise the call has
            // no tab argument.
            if (FeatureFlags.isDeepNavigationEnabled()) {
                deepNavigation.returnToVendorsFragment(
                    deepNavigation.getCurrentTabIndex()
                )
            } else {
                deepNavigation.returnToVendorsFragment()
            }
        }
    }

    /**
     * Compares by identity, so only this exact instance counts as active.
     */
    val isActiveScreen: Boolean
        get() = deepNavigation.getCurrentEntry() === this

    /**
     * Both event overrides stop tracking events from fragments that are paused or popped while
     * they are not the top entry.
     */
    override fun postEventOne() {
        if (isActiveScreen) super.postEventOne()
    }

    override fun postEventTwo() {
        if (isActiveScreen) super.postEventTwo()
    }

    override fun showDialog() {
        collapseAppBar()
        resetWebViewOffsets()
    }

    /**
     * Writes the title to both the plain toolbar title and the collapsing layout.
     */
    override fun showMessage(title: String?) {
        binding?.let { view ->
            view.toolbarTitle.text = title
            view.toolbarLayout.title = title
        }
    }

    override fun showBanner() {
        adapter?.notifyLastChanged()
    }

    /**
     * Builds a new adapter from the presenter and attaches it, replacing the one created in
     * setupRecyclerView.
     */
    fun resetAdapter() {
        adapter = VendorAdapterFactory.create(vendorsPresenter)
        binding?.recyclerView?.adapter = adapter?.adapter
    }

    override fun reload() {
        vendorsPresenter.showSpotlight()
    }

    fun refreshVendors() {
        vendorsPresenter.refreshVendors()
    }

    fun showError(isNetworkError: Boolean, trackingInfo: String) {
        // The error state is drawn into the root view, which is null when no view exists.
        super.showErrorState(binding?.rootViewCoord, vendorsPresenter, isNetworkError, trackingInfo)
    }

    override fun showError() {
        showError(false, "VendorsPresenter")
    }

    override val activity: Activity
        get() = requireActivity()

    override fun refresh() {
        adapter?.refresh()
    }

    override fun navigateBack() {
        navigator?.showEmpty()
    }

    override fun setResult(selectable: Boolean, title: String) {
        showMessage(title)
    }

    /**
     * Without deep navigation the web view is always opened in tab 1; otherwise it opens in the
     * current tab.
     */
    override fun navigateTo(url: String) {
        if (FeatureFlags.isDeepNavigationEnabled()) {
            navigator?.createWebViewFragmentInNativePart(
                url, deepNavigation.getCurrentTabIndex()
            )
        } else {
            navigator?.createWebViewFragmentInNativePart(url, 1)
        }
    }

    override fun openUrl(url: String?) {
        // A null url is ignored.
        url ?: return
        if (FeatureFlags.isDeepNavigationEnabled()) {
            navigator?.createWebViewFragmentInNativePart(
                url, deepNavigation.getCurrentTabIndex()
            )
        } else {
            navigator?.createWebViewFragmentInNativePart(url, 1)
        }
    }

    fun refresh2() {
        Toast.makeText(context, R.string.enable_gps, Toast.LENGTH_SHORT).show()
    }

    private fun createFilterButton(context: Context): Button {
        // The style is passed as defStyleRes. The padding is spacing_large on the sides and
        // spacing_small on top and bottom, and 13F is taken in sp units.
        val button = Button(context, null, 0, R.style.font_small_semibold)
        button.setAllCaps(false)
        button.setGravity(Gravity.CENTER)
        val spacing = context.getResources().getDimensionPixelOffset(R.dimen.spacing_large)
        val verticalSpacing = context.getResources().getDimensionPixelOffset(R.dimen.spacing_small)
        button.setPadding(spacing, verticalSpacing, spacing, verticalSpacing)
        button.setTextSize(13F)
        return button
    }

    private fun setupToolbar() {
        // Returns when the fragment is not attached, leaving the toolbar unconfigured.
        val context = context ?: return
        val emptyId = R.drawable.selector_toolbar_filters_empty
        toolbar?.apply {
            setNavigationIcon(R.drawable.prism_ic_back)
            setNavigationOnClickListener { navigator?.showEmpty() }
            // Tapping the toolbar itself scrolls the list back to the top through close().
            setOnClickListener { close() }
        }
        // With extended filters, the custom filter button becomes the action view of the menu's
        // filter item; otherwise the plain filters menu is used.
        if (FeatureFlags.isExtendedFiltersEnabled()) {
            val button = createFilterButton(context)
            button.setText(R.string.title_filter)
            button.setOnClickListener { openFilters() }
            button.setBackground(context.getDrawableCompat(emptyId))
            filterButton = button
            toolbar?.apply {
                setPadding(0, 0, context.getResources().getDimensionPixelOffset(R.dimen.spacing_small), 0)
                inflateMenu(R.menu.extended_filters)
                menu.findItem(R.id.filter).setActionView(filterButton)
            }
        } else toolbar?.inflateMenu(R.menu.filters)
        // Covers clicks on the filter menu item in both menu variants; the custom button has its
        // own listener that also opens the filters.
        toolbar?.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.filter) {
                openFilters()
                true
            } else
                false
        }
    }

    fun openFilters() {
        val screen = vendorsPresenter
        // The expanded filter screen receives the presenter's query(1) with every value turned
        // into a string; the older screen receives the group, sector and title.
        if (FeatureFlags.isExtendedFiltersEnabled()) FiltersExpandedActivity.start(requireActivity(), screen.query(1).mapValues { it.value.toString() }, null, false, null)
        else FiltersActivity.start(requireActivity(), screen.groupId, screen.sectorId, screen.title, false)
    }

    private fun updateFilterButton(count: Int) {
        // Returns before any change if the fragment is detached or no filter button exists.
        val context = context ?: return
        var title = context.getString(R.string.title_filter)
        // With count 3 the label becomes the filter title followed by " 3", with the selected
        // background and white-to-dark text; with count 0 it has no number, the empty background
        // and accent text.
        if (count > 0) title += " $count"
        val button = filterButton ?: return
        button.text = title
        val selector = if (count < 1) R.color.selector_color_accent_to_white else R.color.selector_color_white_to_dark
        val drawableEmpty = if (count < 1) R.drawable.selector_toolbar_filters_empty else R.drawable.selector_toolbar_filters_selected
        button.setBackgroundResource(drawableEmpty)
        this.context?.let {
            button.setTextColor(ContextCompat.getColor(it, selector))
        }
    }

    private fun setupRecyclerView() {
        val b = binding ?: return
        b.recyclerView.apply {
            // Nested scrolling is turned off and the layout is a vertical LinearLayoutManager.
            disableNestedScrolling()
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // The banner is shown when the user starts dragging, not on each scroll step.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        vendorsPresenter.setBannerVisible(true)
                    }
                }

                override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(view, dx, dy)
                    // While the toolbar scroll lock is on, deltas are not added, so scrolling
                    // during the lock does not move the toolbar offset.
                    if (FeatureFlags.isToolbarScrollLocked()) {
                        return
                    }
                    scrollOffset2 += dy
                    setToolbarOffset(scrollOffset2)
                }
            })
        }
        // Any non-zero app bar offset, meaning the bar has moved from fully expanded, also shows
        // the banner.
        b.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (verticalOffset != 0) {
                vendorsPresenter.setBannerVisible(true)
            }
        })
        b.recyclerView.apply {
            // The wrapper is kept in the adapter field so refresh and notifyLastChanged can reach
            // it, and its inner adapter is attached to the RecyclerView.
            adapter = VendorAdapterFactory.create(vendorsPresenter).also {
                this@VendorsFragment.adapter = it
            }.adapter
        }
    }

    override fun showTitle(url: String) {
        // Opens a filtered vendors page for the url in the current tab, with the other three
        // arguments left null.
        navigator?.createFilteredVendorsFragment(
            null,
            null,
            null,
            url,
            deepNavigation.getCurrentTabIndex()
        )
    }

    private fun updateFilterCount(filters: Map<String, Any>) {
        updateFilterButton(countActiveFilters(filters))
    }

    /**
     * Only the five listed keys count, and only values that are a LinkedHashSet or an ArrayList
     * add their size. For example, availability holding 2 items, diversity holding 1 item and an
     * unlisted key holding 3 items give a count of 3.
     */
    private fun countActiveFilters(filters: Map<String, Any>): Int {
        var count = 0
        val keys = listOf("availability", "faqs", "popularPriceRange", "capacityRange", "diversity")
        for (key in filters.keys) {
            if (!keys.contains(key)) {
                continue
            }
            // Values of any other type under a counted key, such as strings, add nothing.
            when (val item = filters[key]) {
                is LinkedHashSet<*> -> count += item.size
                is ArrayList<*> -> count += item.size
            }
        }
        return count
    }

    fun applyFilters(filters: Map<String, Any>, fromEmpty: Boolean) {
        // The presenter gets SearchState.city before the filters, so the city is in place when the
        // filters are applied.
        vendorsPresenter.selectCity(SearchState.city)
        // A "url" entry takes precedence over the rest of the map and must hold a String, or the
        // cast throws.
        if (filters.containsKey("url")) {
            vendorsPresenter.applyFilter(filters["url"] as String, false)
        } else {
            vendorsPresenter.applyFilters(filters.toMutableMap(), fromEmpty)
        }
        // The button count is recomputed from the whole map in both branches.
        updateFilterCount(filters)
    }

    override fun close() {
        binding?.recyclerView?.scrollToPosition(0)
    }

    companion object {
        /**
         * Argument keys are prefixed with the class name.
         */
        private val PARAM_TITLE: String = VendorsFragment::class.java.getName() + ".title"

        private val PARAM_GROUP_ID: String = VendorsFragment::class.java.getName() + ".groupId"

        private val PARAM_SECTOR_ID: String = VendorsFragment::class.java.getName() + ".sectorId"

        private val PARAM_DEEP_LINK: String = VendorsFragment::class.java.getName() + ".deepLink"

        private val PARAM_BROAD_SEARCH: String = VendorsFragment::class.java.getName() + ".broadSearch"

        /**
         * The chat manager is stored on the instance rather than in the arguments bundle.
         */
        fun newInstance(
            title: String?,
            groupId: String?,
            sectorId: String?,
            deepLink: String?,
            chatManager: ChatBubbleView
        ): VendorsFragment {
            val fragment = VendorsFragment()
            fragment.arguments = createArguments(title, groupId, sectorId, deepLink, null)
            fragment.chatManager = chatManager
            return fragment
        }

        fun newBroadSearchInstance(broadSearch: String, chatManager: ChatBubbleView): VendorsFragment {
            val fragment = VendorsFragment()
            // In a broad search the search text is used as both the title and the broadSearch
            // argument, and the other arguments are null.
            fragment.arguments = createArguments(broadSearch, null, null, null, broadSearch)
            fragment.chatManager = chatManager
            return fragment
        }

        /**
         * Null values are stored as they are; onCreate turns them into empty strings.
         */
        fun createArguments(title: String?, groupId: String?, sectorId: String?, deepLink: String?, broadSearch: String?): Bundle {
            val arguments = Bundle()
            arguments.putString(PARAM_TITLE, title)
            arguments.putString(PARAM_GROUP_ID, groupId)
            arguments.putString(PARAM_SECTOR_ID, sectorId)
            arguments.putString(PARAM_DEEP_LINK, deepLink)
            arguments.putString(PARAM_BROAD_SEARCH, broadSearch)
            return arguments
        }
    }


    /**
     * Stays null unless extended filters are on; setupToolbar sets it and updateFilterButton reads
     * it.
     */
    private var filterButton: Button? = null
}
