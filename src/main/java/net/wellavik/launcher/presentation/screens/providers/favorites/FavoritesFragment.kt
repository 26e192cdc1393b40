/*
 * Shows favourite vendors in a two-column RecyclerView and serves as the view for a
 * FavouritesPresenter, which drives it through the ProvidersStateView callbacks. Order matters:
 * onAttach requires the context to be a ProvidersFragmentHost, onCreateView builds the presenter,
 * and only after that does onViewCreated build the adapter around it. The ToolbarHost passed to
 * newInstance supplies the toolbar and its height for loading, error and scroll offsets.
 * showEmptyView installs a layout in which the first and last positions span both columns, and
 * showError passes the message to the host's web view.
 */
package net.wellavik.launcher.presentation.screens.providers.favorites

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.DeepNavigationPlanner
import net.wellavik.launcher.MainApplication
import net.wellavik.launcher.commons.utils.FeatureFlags
import net.wellavik.launcher.presentation.core.BaseToolbarFragment
import net.wellavik.launcher.presentation.core.NavigationCallbacks
import net.wellavik.launcher.presentation.core.ToolbarHost
import net.wellavik.launcher.presentation.screens.providers.FavouritesView
import net.wellavik.launcher.presentation.screens.providers.ProvidersFragmentHost
import net.wellavik.launcher.presentation.screens.providers.ProvidersStateView
import net.wellavik.launcher.presentation.screens.providers.favorites.adapter.FavouritesAdapter
import net.wellavik.launcher.presentation.screens.providers.favorites.adapter.FavouriteItemDecoration
import net.wellavik.launcher.tracking.utils.TrackingHelper
import net.wellavik.planner.ui.views.connectionerror.RetryListener

import org.koin.android.ext.android.inject

import uy.com.casamiento.launcher.R

class FavoritesFragment : BaseToolbarFragment(), NavigationCallbacks, ProvidersStateView {

    // region members

    private var navigator: ProvidersFragmentHost? = null

    /**
     * Created in onCreateView and cleared in onDestroy; the adapter, the decoration and the span
     * lookup all read its count.
     */
    var presenter: FavouritesView? = null

    private var adapter: FavouritesAdapter? = null

    private var itemDecoration: FavouriteItemDecoration? = null

    /**
     * Looked up again on each access, so it is null before onCreateView returns and after the view
     * is gone; every use goes through a safe call.
     */
    private val vendorFavourites: RecyclerView? get() = view?.findViewById(R.id.vendorFavourites)

    private val trackingUtils: TrackingHelper by inject()

    private val plannerNavigation: DeepNavigationPlanner by inject()

    // endregion

    // region lifecycle

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The activity must implement ProvidersFragmentHost; otherwise attaching fails with a
            // ClassCastException whose message includes the context.
            navigator = context as ProvidersFragmentHost
        } catch (e: ClassCastException) {
            throw ClassCastException("$context ProvidersNavigator!")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(
                R.layout.fragment_vendors_favorites, container, false)
        // This root view is what updateState hands over to show the connection error.
        this.container = view.findViewById(R.id.rootView)
        // Must be set before onViewCreated runs, because setupList gives this presenter to the
        // adapter.
        presenter = FavouritesPresenter(this, trackingUtils)
        return view
    }

    override fun onDestroy() {
        presenter?.onCleared()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }
    // endregion

    // region stateView

    override fun showRetry() {
        // Makes the list visible again after hideList set it to INVISIBLE.
        vendorFavourites?.apply { visibility = View.VISIBLE }
    }

    override fun hideRetry() {
        super.applyToolbarTitle(host?.toolbar)
    }

    override fun reload() {
        // The loading view is pushed down by the toolbar height, or by 0 when no host is set.
        super.showLoadingWithMargins(0, host?.toolbarHeight?.toInt() ?: 0)
    }

    override fun updateState(withInternet: Boolean, trackingInfo: String?) {
        // Assumes the presenter also implements RetryListener; a presenter that does not will
        // throw ClassCastException here.
        super.showConnectionError(container,
                presenter as RetryListener,
                withInternet, host?.toolbar, 0f,
                host?.toolbarHeight ?: 0f,
                trackingInfo.orEmpty())
    }

    override fun showError(message: String?) {
        if (FeatureFlags.AppUtilsFlags.isDeepNavigationEnabled) {
            // A null message returns at once without navigating. Under deep navigation the web
            // view opens for the current tab; otherwise it opens for fixed index 1.
            navigator?.createWebViewFragmentInNativePart(message ?: return, plannerNavigation.getCurrentTabIndex())
        } else {
            navigator?.createWebViewFragmentInNativePart(message ?: return, 1)
        }
    }

    override fun showEmptyView() {
        // The decoration is added only once, so it keeps the count seen on the first call even if
        // the presenter's count changes later.
        if (itemDecoration == null) {
            itemDecoration = FavouriteItemDecoration(
                    MainApplication.instance.resources.getDimension(R.dimen.vendors_favourites_item_decoration).toInt(),
                    presenter?.count ?: 0)
            vendorFavourites?.addItemDecoration(itemDecoration as FavouriteItemDecoration)
        }
        val lm = GridLayoutManager(hostActivity, 2)
        val lookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // First and last positions take both columns. With count 5, positions 0 and 4 span
                // 2 and positions 1 to 3 span 1. With count 0 the last check compares against -1,
                // so only position 0 is full width.
                return if (position == 0 || position == (presenter?.count ?: 0) - 1) {
                    2
                } else {
                    1
                }
            }
        }
        lm.spanSizeLookup = lookup
        // Replaces the layout manager from setupList, whose lookup gives every position one
        // column.
        vendorFavourites?.layoutManager = lm
        adapter?.notifyDataSetChanged()
    }

    // endregion

    // region actions

    fun hideList() {
        // INVISIBLE rather than GONE, so the list keeps its layout space while hidden.
        vendorFavourites?.apply { visibility = View.INVISIBLE }
    }

    fun setupList() {
        adapter = FavouritesAdapter(presenter)
        val lm = GridLayoutManager(hostActivity, 2)
        val lookup = FavoritesSpanSizeLookup()
        lm.spanSizeLookup = lookup
        vendorFavourites?.apply {
            setHasFixedSize(true)
            layoutManager = lm
            adapter = this@FavoritesFragment.adapter
            // computeVerticalScrollOffset returns the total scrolled distance, so the toolbar
            // follows the list's absolute position rather than each dy step.
            if (!FeatureFlags.isToolbarFixed()) {
                this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        val offset = recyclerView.computeVerticalScrollOffset()
                        host?.setToolbarOffset(offset)
                    }
                })
            }
        }
    }

    fun setupViews() {
        setupList()
    }

    // endregion

    // region navigation callbacks

    override fun onResume2() {
        // Each call scrolls the list back to the first item.
        vendorFavourites?.smoothScrollToPosition(0)
    }

    // endregion

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * host has to be set here, because the toolbar, height and offset calls all read it and
         * fall back to null or 0 without it.
         */
        fun newInstance(parent: ToolbarHost) = FavoritesFragment().apply {
            host = parent
        }

    }

    /**
     * setupList uses this lookup, so every cell takes one column until showEmptyView installs the
     * lookup that widens the first and last positions.
     */
    class FavoritesSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return 1
        }
    }
}
