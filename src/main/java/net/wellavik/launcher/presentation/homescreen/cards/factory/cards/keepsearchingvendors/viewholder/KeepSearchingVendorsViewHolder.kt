/*
 * Holds a home-screen card with a title, an action link, category tabs, a vendor list and a state
 * animator. The click listeners are wired once in init, but they call the mutable callback
 * properties at click time, so bind can swap the callbacks each time the holder is reused.
 * Choosing a tab stores selectedCategory and reports it through onCategorySelected. Later
 * setCategories calls use that stored category to reselect the same tab. Views are looked up
 * through an id cache kept by each holder.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.viewholder

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import kotlinx.android.extensions.LayoutContainer
import net.wellavik.domain.common.model.TrackingParamsEntity
import net.wellavik.domain.homescreen.keepsearchingvendors.SearchedVendorCategoryEntity
import net.wellavik.domain.homescreen.keepsearchingvendors.SearchedVendorItemEntity
import net.wellavik.launcher.presentation.DimenRes
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.launcher.presentation.base.widget.BetterViewAnimator
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.KeepSearchingVendorsCardAdapter
import net.wellavik.launcher.presentation.homescreen.cards.layouts.StateCardErrorLayout
import net.wellavik.libraries.android.extensions.setVisibleOrGone
import net.wellavik.planner.ui.extensions.addSpaceBetweenItems
import net.wellavik.planner.ui.extensions.wrapTabIndicator

class KeepSearchingVendorsViewHolder(
    override val containerView: View,
    val trackingEvent: String,
    private val onCategoryClick: ((SearchedVendorCategoryEntity) -> Unit)?
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * The adapter is lazy, but init uses it first when it sets up the recycler, so it exists as
     * soon as the holder does.
     */
    val adapter by lazy { KeepSearchingVendorsCardAdapter() }
    private var state: UiState = UiState.Idle
    private var visible: Boolean = true
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Kept across setCategories calls so the tab of the last chosen category, matched by
     * categoryId, can be selected again.
     */
    var selectedCategory: SearchedVendorCategoryEntity? = null

    /**
     * Read by the next and category buttons at click time; while it is null, both clicks do
     * nothing.
     */
    var pendingCategory: SearchedVendorCategoryEntity? = null

    var onActionClick: (() -> Unit)? = null
    var nextAction: ((String) -> Unit)? = null
    var onCategorySelected: ((String, String, TrackingParamsEntity?) -> Unit)? = null

    init {
        findViewByIdCached<TextView>(ViewIds.actionText)?.setOnClickListener {
            onActionClick?.invoke()
        }

        findViewByIdCached<AppCompatButton>(ViewIds.nextButton)?.setOnClickListener {
            // nextAction is called only when there is a pending category and its categoryURL is
            // non-null.
            pendingCategory?.categoryURL?.let { url ->
                nextAction?.invoke(url)
            }
        }

        findViewByIdCached<AppCompatButton>(ViewIds.categoryButton)?.setOnClickListener {
            pendingCategory?.let { category -> onCategoryClick?.invoke(category) }
        }

        // The recycler gets the adapter and the item spacing once, here; bind later only replaces
        // the items.
        findViewByIdCached<RecyclerView>(ViewIds.recyclerView)?.let { setupRecycler(it, adapter) }
    }

    /**
     * Redraws the whole list; bind calls this right after setItems.
     */
    fun refreshAdapter() {
        adapter.notifyDataSetChanged()
    }

    fun setupRecycler(recycler: RecyclerView, adapter: KeepSearchingVendorsCardAdapter) {
        recycler.adapter = adapter
        recycler.addSpaceBetweenItems(itemView.context.resources.getDimensionPixelSize(DimenRes.itemSpacing))
    }

    fun setTitle(text: String?) {
        findViewByIdCached<TextView>(ViewIds.titleText)?.text = text
    }

    fun setVisible(visible: Boolean) {
        this.visible = visible
        findViewByIdCached<TextView>(ViewIds.actionText)?.setVisibleOrGone(this.visible)
    }

    /**
     * Rebuilds every tab from categories and adds each one unselected. It also replaces any
     * earlier listener, so tab positions index only into the newest list.
     */
    fun setCategories(categories: List<SearchedVendorCategoryEntity>) {
        findViewByIdCached<TabLayout>(ViewIds.tabLayout)?.let { tabLayout ->
            tabLayout.removeAllTabs()
            categories.forEach { category ->
                val tab = tabLayout.newTab()
                tab.text = category.title
                tabLayout.addTab(tab, false)
            }
            tabLayout.wrapTabIndicator()
            tabLayout.clearOnTabSelectedListeners()

            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    val category = categories[tab.position]
                    // Stored before the callback runs; later setCategories calls reselect the
                    // tab of this category below.
                    selectedCategory = category
                    onCategorySelected?.invoke(
                        category.categoryId,
                        category.thumbId,
                        category.trackingParams
                    )
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                    // ignored
                }
            })

            // Select the tab of the chosen category, or the first tab when none matches
            val selectedIndex = categories.indexOfFirst { it.categoryId == selectedCategory?.categoryId }
            tabLayout.getTabAt(selectedIndex.coerceAtLeast(0))?.select()
        }
    }

    fun setItems(items: List<SearchedVendorItemEntity>) {
        adapter.setItems(items)
    }

    /**
     * Stores the state and passes it to the state animator view.
     */
    fun setState(state: UiState) {
        this.state = state
        findViewByIdCached<BetterViewAnimator>(ViewIds.stateAnimator)?.state = this.state
    }

    fun setOnVendorClick(listener: ((SearchedVendorItemEntity) -> Unit)?) {
        adapter.itemClickListener = listener
    }

    fun setErrorAction(action: (() -> Unit)?) {
        findViewByIdCached<StateCardErrorLayout>(ViewIds.errorLayout)?.action = action
    }

    fun scrollToPosition(position: Int) {
        findViewByIdCached<RecyclerView>(ViewIds.recyclerView)?.smoothScrollToPosition(position)
    }

    /**
     * Looks up a view once per id and keeps it in viewCache. A null result is stored as null and
     * so is searched again on the next call. The as? cast gives null instead of throwing when the
     * view has another type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findViewByIdCached(id: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var view = viewCache!![id]
        if (view == null) {
            view = containerView.findViewById<T>(id)
            viewCache!![id] = view
        }
        return view as? T
    }
}
