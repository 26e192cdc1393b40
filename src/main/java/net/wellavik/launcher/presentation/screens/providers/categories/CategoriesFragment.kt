/*
 * Shows provider categories in an expandable RecyclerView and carries out the display and
 * navigation calls that CategoriesPresenter makes through the ProvidersView interface. Navigation
 * goes to the attached Activity, cast as ProvidersFragmentHost or MainView. Keyboard changes
 * arrive from a KeyboardHeightPopup through onVisibilityChanged(visible, recyclerViewHeight,
 * contentHeight). They flow through updatePaddingForSearch and the category setter into
 * applyBottomPadding. newInstance must set chatController before the presenter is first used,
 * onViewCreated creates the popup, and onResume then registers this fragment as its observer.
 */
package net.wellavik.launcher.presentation.screens.providers.categories

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.DeepNavigationPlanner
import net.wellavik.launcher.commons.utils.FeatureFlags
import net.wellavik.launcher.databinding.VendorsCategoriesBinding
import net.wellavik.launcher.environment.providers.UrlProvider
import net.wellavik.launcher.presentation.core.BaseToolbarFragment
import net.wellavik.launcher.presentation.core.NavigationCallbacks
import net.wellavik.launcher.presentation.core.ToolbarHost
import net.wellavik.launcher.presentation.core.view.InstantAutoComplete
import net.wellavik.launcher.presentation.screens.main.MainView
import net.wellavik.launcher.presentation.screens.main.chat.ChatBubbleView
import net.wellavik.launcher.presentation.screens.providers.ProvidersFragmentHost
import net.wellavik.launcher.presentation.screens.providers.ProvidersSearchView
import net.wellavik.launcher.presentation.screens.providers.ProvidersView
import net.wellavik.launcher.presentation.screens.providers.categories.adapter.CategoriesAdapter
import net.wellavik.launcher.presentation.screens.providers.categories.model.ProvidersCategoryItem
import net.wellavik.launcher.presentation.screens.providers.hub.ProvidersHubFragment
import net.wellavik.launcher.presentation.screens.webview.WebViewLocationManager
import net.wellavik.launcher.tracking.utils.TrackingHelper
import net.wellavik.launcher.utils.keyboard.KeyboardHeightPopup
import net.wellavik.launcher.utils.keyboard.KeyboardSizeListener
import net.wellavik.launcher.utils.keyboard.KeyboardStateObserver
import net.wellavik.planner.ui.views.connectionerror.RetryListener
import org.koin.android.ext.android.inject

class CategoriesFragment : BaseToolbarFragment(), ProvidersSearchView, NavigationCallbacks, KeyboardStateObserver {

    /**
     * Bottom padding states of the list: SMALL and NORMAL read dimension resources, LARGE uses the
     * last measured keyboard height.
     */
    enum class PaddingMode {
        SMALL,
        NORMAL,
        LARGE
    }

    private var binding: VendorsCategoriesBinding? = null

    private var searchField: InstantAutoComplete? = null

    private var navigator: ProvidersFragmentHost? = null

    private var chatController: ChatBubbleView? = null

    private var adapter: CategoriesAdapter? = null

    private var keyboardManager: KeyboardHeightPopup? = null

    /**
     * Last contentHeight reported by the keyboard popup; it stays 0 until the first report, so
     * LARGE before then applies zero padding.
     */
    private var keyboardHeight = 0

    private val trackingUtils: TrackingHelper by inject()

    /**
     * Starts as NORMAL, so a first request for NORMAL is skipped and leaves whatever padding the
     * layout set.
     */
    private var paddingMode = PaddingMode.NORMAL

    private val webViewController: WebViewLocationManager by inject()

    /**
     * Built on first access and handed chatController as it is at that moment; a later change to
     * chatController does not reach the presenter.
     */
    private val presenter: ProvidersView by lazy {
        CategoriesPresenter(
            view = this,
            analyticsUtils = trackingUtils,
            geolocationManager = webViewController,
            chatScreen = chatController
        )
    }

    private val deepNavigation: DeepNavigationPlanner by inject()

    /**
     * SMALL and NORMAL are applied only when the mode changes. LARGE is reapplied every time
     * because the keyboard height may differ, and it also scrolls to the last item. A null value
     * is ignored.
     */
    override var category: PaddingMode?
        get() = paddingMode
        set(value) {
            when (value) {
                PaddingMode.SMALL -> if (paddingMode != PaddingMode.SMALL) {
                    applyBottomPadding(
                        resources.getDimension(uy.com.casamiento.launcher.R.dimen.vendors_categories_padding_bottom_small).toInt(),
                        PaddingMode.SMALL
                    )
                }

                PaddingMode.NORMAL -> if (paddingMode != PaddingMode.NORMAL) {
                    applyBottomPadding(
                        resources.getDimension(uy.com.casamiento.launcher.R.dimen.vendors_categories_padding_bottom_normal).toInt(),
                        PaddingMode.NORMAL
                    )
                }

                PaddingMode.LARGE -> {
                    applyBottomPadding(keyboardHeight, PaddingMode.LARGE)
                    scrollToLastItem()
                }

                else -> {
                    // Do nothing
                }
            }
        }

    /**
     * True only when the current deep-navigation entry is a ProvidersHubFragment on its first tab;
     * this gates both postEvent overrides.
     */
    private fun isHubVisible(): Boolean {
        return deepNavigation.getCurrentEntry().let { it is ProvidersHubFragment && it.isFirstTab() }
    }

    /**
     * The loading view is offset by the toolbar height, or by 0 when there is no host.
     */
    override fun refresh() = showLoadingWithMargins(0, host?.toolbarHeight?.toInt() ?: 0)

    override fun showError() = super.applyToolbarTitle(host?.toolbar)

    /**
     * Toggling scroll only takes effect when the layout manager is the
     * CategoriesLinearLayoutManager set in setupRecyclerView.
     */
    override fun showContent() {
        (binding?.recyclerView?.layoutManager as? CategoriesLinearLayoutManager<*>)?.setScrollEnabled(true)
    }

    override fun showProgress() {
        (binding?.recyclerView?.layoutManager as? CategoriesLinearLayoutManager<*>)?.setScrollEnabled(false)
    }

    /**
     * Opens the filtered vendors screen with every filter null except categoryId, which is the
     * current tab index.
     */
    override fun hideProgress() {
        navigator?.createFilteredVendorsFragment(
            provider = null,
            sectorId = null,
            sectorText = null,
            categoryText = null,
            categoryId = deepNavigation.getCurrentTabIndex()
        )
    }

    /**
     * The visible flag is forwarded as isConnectivityError, and the presenter is passed as the
     * retry action.
     */
    override fun updateHeader(visible: Boolean, trackingInfo: String) {
        showConnectionError(
            container = container,
            errorStateAction = presenter as RetryListener,
            isConnectivityError = visible,
            toolbar = host?.toolbar,
            secondsToCheckConnection = 0F,
            scrollOffset = host?.toolbarHeight ?: 0F,
            trackingInfo = trackingInfo
        )
    }

    override fun showTitle(title: String?) {
    }

    override fun bindSearchField(searchField: InstantAutoComplete?) {
        this.searchField = searchField
    }

    /**
     * With the feature flag on, the URL opens in the current tab, otherwise in tab 1; nothing
     * happens unless the host is a MainView.
     */
    override fun showWarning(url: String) {
        when (FeatureFlags.isFeatureEnabled) {
            true -> (navigator as? MainView)?.openUrl(
                url = url,
                tabIndex = deepNavigation.getCurrentTabIndex()
            )

            else -> (navigator as? MainView)?.openUrl(
                url = url,
                tabIndex = 1
            )
        }
    }

    /**
     * A null path is ignored, so no vendors screen is pushed.
     */
    override fun showMessage(modulePath: String?) {
        if (modulePath != null) {
            navigator?.createVendorsFragment(item = modulePath)
        }
    }

    override fun trackSearch(
        productType: String?,
        currentUrl: String?,
        postalCode: String?,
        city: String?
    ) {
        navigator?.let {
            // Only the literal "-9999" opens the destination-wedding web page. Any other value,
            // including null (equals on a null String? returns false), opens the filtered list
            // with postalCode as sectorId and city as sectorText.
            when (currentUrl.equals("-9999")) {

                true -> when (FeatureFlags.isFeatureEnabled) {
                    true -> (it as? MainView)?.openUrl(
                        url = "${UrlProvider.getWebBaseUrl()}/destination-wedding",
                        tabIndex = deepNavigation.getCurrentTabIndex()
                    )

                    else -> (it as? MainView)?.openUrl(
                        url = "${UrlProvider.getWebBaseUrl()}/destination-wedding",
                        tabIndex = 1
                    )
                }

                else -> it.createFilteredVendorsFragment(
                    provider = productType,
                    sectorId = postalCode,
                    sectorText = city,
                    categoryText = null,
                    categoryId = deepNavigation.getCurrentTabIndex()
                )
            }
        }
    }

    /**
     * Both postEvent overrides forward to the base class only while the hub's first tab is
     * showing.
     */
    override fun postEventOne() {
        if (isHubVisible()) super.postEventOne()
    }

    override fun postEventTwo() {
        if (isHubVisible()) super.postEventTwo()
    }

    /**
     * The reported content height is stored as the keyboard height and passed to the host if it
     * listens for size changes, then the padding is recomputed.
     */
    override fun onVisibilityChanged(visible: Boolean, recyclerViewHeight: Int, contentHeight: Int) {
        keyboardHeight = contentHeight
        (host as? KeyboardSizeListener)?.onHeightChanged(contentHeight)
        updatePaddingForSearch()
    }

    fun onRetry() {
        (presenter as? RetryListener)?.onRetry()
    }

    /**
     * Resets the field fully: empties the text, drops focus and closes any suggestion dropdown.
     */
    private fun clearSearchText() {
        searchField?.apply {
            setText(null)
            clearFocus()
            dismissDropDown()
        }
    }

    override fun clearSearch() {
        adapter?.resetSearchState()
    }

    /**
     * With a LinearLayoutManager the target item is pinned to the top edge; otherwise it falls
     * back to RecyclerView.scrollToPosition. The result is null when there is no binding.
     */
    private fun scrollToPosition(position: Int) = binding?.recyclerView?.run {
        (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0) ?: scrollToPosition(position)
    }

    fun scrollToLastItem() {
        adapter?.let { scrollToPosition(position = it.itemCount - 1) }
    }

    /**
     * A missing search field counts as empty.
     */
    private fun isSearchEmpty() = searchField?.let { it.text.toString().isEmpty() } ?: true

    /**
     * Text present, keyboard closed and no popup gives NORMAL and clears the text; text present
     * otherwise gives LARGE. An empty field gives SMALL with the keyboard open, else NORMAL plus
     * clearing. With no keyboardManager, "== false" is false, so non-empty text gives LARGE.
     */
    fun updatePaddingForSearch() {
        if (!isSearchEmpty()) {
            // Search is not empty
            if (keyboardManager?.isKeyboardOpen == false && searchField?.isPopupShowing == false) {
                // Keyboard is closed and the dropdown is not showing
                category = PaddingMode.NORMAL

                clearSearchText()
            } else {
                category = PaddingMode.LARGE
            }
        } else {
            // Search is empty
            if (keyboardManager?.isKeyboardOpen == true) {
                category = PaddingMode.SMALL

            } else {
                category = PaddingMode.NORMAL

                clearSearchText()
            }
        }
    }

    /**
     * Sets left, top and right padding to 0 and replaces only the bottom value. It then records
     * the mode so the category setter can skip repeats.
     */
    private fun applyBottomPadding(padding: Int, paddingMode: PaddingMode) {
        binding?.recyclerView?.setPadding(0, 0, 0, padding)
        this.paddingMode = paddingMode
    }

    override fun onEnter() {
        super.onEnter()

        // Refreshing is reset on entry because a drag in the scroll listener sets it to true.
        presenter.setRefreshing(false)
        postEventTwo()
    }

    override fun onExit() {
        super.onExit()

        postEventTwo()
        // Runs after the exit events: it clears presenter results and collapses the top search in
        // the first row.
        refreshCategories()
    }

    /**
     * The adapter is created once. Its listener mirrors expand/collapse into
     * ProvidersCategoryItem.isExpanded, casting every group to that type. The first call attaches
     * the adapter; later calls refresh the data and jump back to the top.
     */
    override fun hideEmpty() {
        if (adapter == null) {
            adapter = CategoriesAdapter(presenter = presenter).apply {
                setOnGroupExpandCollapseListener(object : com.thoughtbot.expandablerecyclerview.listeners.GroupExpandCollapseListener {
                    override fun onGroupCollapsed(collapsedGroup: com.thoughtbot.expandablerecyclerview.models.ExpandableGroup<*>) {
                        (collapsedGroup as ProvidersCategoryItem).isExpanded = false
                    }

                    override fun onGroupExpanded(expandedGroup: com.thoughtbot.expandablerecyclerview.models.ExpandableGroup<*>) {
                        (expandedGroup as ProvidersCategoryItem).isExpanded = true
                    }
                })
            }
        }
        binding?.recyclerView?.let { list ->
            list.adapter.let {
                when (it) {
                    null -> {
                        list.adapter = adapter
                    }

                    else -> {
                        adapter?.notifyDataSetChanged()
                        scrollToPosition(0)
                    }
                }
            }
        }
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        super.onVisibilityChanged(visible = isVisible)

        // The presenter is told before the rows are rebound, so the rebind sees its updated state.
        presenter.onVisibilityChanged(visible = isVisible)
        adapter?.notifyDataSetChanged()
        postEventOne()
    }

    override fun onRefresh() {
        super.onRefresh()

        presenter.onRefresh()
        postEventOne()
    }

    private fun refreshCategories() {
        presenter.clearResults()
        refreshFirstCategory()
    }

    /**
     * Only acts when row 0 is currently laid out; otherwise no view holder is found and nothing
     * collapses.
     */
    private fun refreshFirstCategory() {
        binding?.recyclerView?.findViewHolderForAdapterPosition(0)?.let { viewHolder ->
            val headerViewHolder = viewHolder as? CategoriesAdapter.CategoryViewHolder
            headerViewHolder?.getSearchHolder()?.collapseTopSearch()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Stays null if the Activity is not a ProvidersFragmentHost, and then every navigation
        // call becomes a no-op.
        this.navigator = context as? ProvidersFragmentHost
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        VendorsCategoriesBinding.inflate(inflater, container, false).apply {
            // The root becomes the base container, which updateHeader uses as the host for the
            // connection error view.
            this@CategoriesFragment.container = this.root
            this@CategoriesFragment.binding = this
        }
        initList()

        return binding?.root
    }

    override fun onDestroy() {
        releaseKeyboardHelper()
        binding = null
        // If the presenter was never touched, this access creates it just to clear it.
        presenter.onCleared()

        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()

        // Chooses the initial state from the presenter's search flag.
        when (presenter.isSearchActive) {
            true -> presenter.hideContent()
            else -> presenter.showNoResults()
        }
    }

    override fun onResume() {
        super.onResume()

        // Events are posted only when this fragment is the host's active navigation callback.
        if (host?.navigationCallbacks == this) postEventOne()

        // Depends on onViewCreated having created keyboardManager; without it, registration does
        // nothing.
        registerKeyboardListener(keyboardObserver = this)
    }

    override fun onPause() {
        // Resets presenter state before the base pause, mirroring onEnter.
        presenter.showProgressOrBack()
        presenter.setRefreshing(false)
        postEventTwo()

        super.onPause()
    }

    override fun onResume2() {
        binding?.recyclerView?.smoothScrollToPosition(0)
    }

    override fun onPause2() {
        super.onPause2()

        postEventTwo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupKeyboard(contentView = view)
    }

    fun registerKeyboardListener(keyboardObserver: KeyboardStateObserver?) {
        keyboardObserver?.let {
            keyboardManager?.setObserver(it)
        }
    }

    /**
     * The popup is shown in a post callback so it runs after the view is attached to a window.
     */
    fun setupKeyboard(contentView: View?) {
        contentView?.let { view ->
            keyboardManager = KeyboardHeightPopup(hostActivity)
            view.post {
                keyboardManager?.showPopup()
            }
        }
    }

    fun releaseKeyboardHelper() {
        keyboardManager?.dismissPopup()
    }

    private fun setupRecyclerView() = binding?.recyclerView?.run {
        setHasFixedSize(true)
        // Falls back to the view's own context when hostActivity is null.
        layoutManager = CategoriesLinearLayoutManager<CategoriesAdapter>(context = hostActivity ?: context)
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Starting a drag marks the presenter as refreshing; onEnter and onPause reset it.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    presenter.setRefreshing(true)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The toolbar follows the list's vertical scroll offset only while
                // isScrollOffsetEnabled is false.
                if (!FeatureFlags.isScrollOffsetEnabled) {
                    val verticalOffset = recyclerView.computeVerticalScrollOffset()
                    host?.setToolbarOffset(verticalOffset)
                }
            }
        })
    }

    private fun initList() {
        setupRecyclerView()
    }

    companion object Factory {

        /**
         * Sets host and chatController directly on the new instance, before the presenter is
         * created.
         */
        fun newInstance(host: ToolbarHost?, chatController: ChatBubbleView?): CategoriesFragment {
            return CategoriesFragment().apply {
                this.host = host
                this@apply.chatController = chatController
            }
        }
    }
}
