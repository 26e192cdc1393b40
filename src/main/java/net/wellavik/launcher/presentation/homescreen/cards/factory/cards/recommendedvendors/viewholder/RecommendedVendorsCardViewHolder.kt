/*
 * Drives a home-screen card with an action link, title, category tabs, vendor list, error layout
 * and state animator. Each view is looked up by id when needed, and a missing view is skipped.
 * Construction wires the action click and attaches the vendor adapter. Callbacks are read when
 * events fire, so they can be assigned later by the binder. setCategories rebuilds the tabs and
 * reselects the remembered category, which notifies onCategorySelected with its ids.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import kotlinx.android.extensions.LayoutContainer
import net.wellavik.domain.homescreen.recommendedvendors.RecommendedVendorCategoryEntity
import net.wellavik.domain.homescreen.recommendedvendors.RecommendedVendorItemEntity
import net.wellavik.launcher.presentation.DimenRes
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.launcher.presentation.base.widget.BetterViewAnimator
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.RecommendedVendorsCardAdapter
import net.wellavik.launcher.presentation.homescreen.cards.layouts.StateCardErrorLayout
import net.wellavik.libraries.android.extensions.setVisibleOrGone
import net.wellavik.planner.ui.extensions.addSpaceBetweenItems
import net.wellavik.planner.ui.extensions.wrapTabIndicator

class RecommendedVendorsCardViewHolder(override val containerView: View,
                                                val trackingEvent: String
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

	/**
	 * This is read at click time, so the listener set up in init uses whatever value is assigned
	 * later.
	 */
	var onActionClick: (() -> Unit)? = null
	var onCategorySelected: ((String, String) -> Unit)? = null
	/**
	 * This is kept across setCategories calls so that rebinding with new categories selects the
	 * same category by id.
	 */
	var selectedCategory: RecommendedVendorCategoryEntity? = null
	/**
	 * The adapter is first created in init when the list view exists, and is shared by setItems
	 * and setOnItemClick.
	 */
	val vendorsAdapter by lazy {
		RecommendedVendorsCardAdapter()
	}

	private var state: UiState = UiState.Idle
	private var visible = true

	init {
		containerView.findViewById<TextView?>(ViewIds.cardAction).run {
			this?.setOnClickListener {
				onActionClick?.invoke()
			}
		}

		containerView.findViewById<RecyclerView?>(ViewIds.vendorsList)?.apply {
			setupRecyclerView(this, vendorsAdapter)
		}
	}

	fun setVisible(value: Boolean) {
		this.visible = value
		containerView.findViewById<TextView?>(ViewIds.cardAction)?.setVisibleOrGone(visible)
	}

	fun setCategories(categories: List<RecommendedVendorCategoryEntity>) {
		containerView.findViewById<TabLayout?>(ViewIds.categoryTabs)?.run {
			// Removing the old tabs first keeps repeated binds from adding duplicates.
			removeAllTabs()
			categories.forEach { category ->
				addTab(newTab().apply { text = category.title }, false)
			}

			wrapTabIndicator()
			// Old listeners are cleared so each bind leaves exactly one listener, tied to the
			// current category list.
			clearOnTabSelectedListeners()

			addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
				override fun onTabSelected(tab: TabLayout.Tab) {
					// The tab position indexes the categories because the tabs were added in list
					// order.
					with(categories[tab.position]) {
						selectedCategory = this
						onCategorySelected?.invoke(categoryId, thumbId)
					}
				}

				override fun onTabReselected(tab: TabLayout.Tab) {}
				override fun onTabUnselected(tab: TabLayout.Tab) {}
			})

			// Reselect the remembered category, or the first tab when there is none in this list
			val index = categories.indexOfFirst { it.categoryId == selectedCategory?.categoryId }
			// For example, if the remembered id matches the third category, tab 2 is selected.
			// With no match, the index is -1 and tab 0 is chosen. With an empty list, getTabAt
			// returns null and nothing is selected. Because the tabs start unselected, this select
			// fires onTabSelected.
			getTabAt(if (index >= 0) index else 0)?.select()
		}
	}

	fun setErrorAction(action: (() -> Unit)?) {
		containerView.findViewById<StateCardErrorLayout?>(ViewIds.errorLayout)?.action = action
	}

	fun setItems(items: List<RecommendedVendorItemEntity>) {
		vendorsAdapter.setItems(items)
	}

	fun setOnItemClick(onItemClick: ((RecommendedVendorItemEntity) -> Unit)?) {
		vendorsAdapter.onItemClick = onItemClick
	}

	fun setState(value: UiState) {
		state = value
		// The animator is given the new state to show, for example the error layout on Failure.
		containerView.findViewById<BetterViewAnimator?>(ViewIds.stateAnimator)?.state = state
	}

	fun setTitle(title: String?) {
		containerView.findViewById<TextView?>(ViewIds.cardTitle)?.setText(title)
	}

	fun scrollToPosition(position: Int) {
		containerView.findViewById<RecyclerView?>(ViewIds.vendorsList)?.run {
			smoothScrollToPosition(position)
		}
	}

	/**
	 * This triggers a full rebind of every row.
	 */
	fun notifyAdapterChanged() = vendorsAdapter.notifyDataSetChanged()

	fun setupRecyclerView(recyclerView: RecyclerView, adapter: RecommendedVendorsCardAdapter) {
		recyclerView.adapter = adapter
		// The item spacing comes from a dimension resource converted to pixels.
		recyclerView.addSpaceBetweenItems(itemView.context.resources.getDimensionPixelSize(DimenRes.itemSpacing))
	}
}
