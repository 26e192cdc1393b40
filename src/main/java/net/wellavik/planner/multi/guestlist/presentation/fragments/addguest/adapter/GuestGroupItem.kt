package net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.adapter

import android.view.View
import android.view.ViewGroup
import net.wellavik.planner.multi.guestlist.DimenRes
import net.wellavik.planner.multi.guestlist.GuestlistResourceIds
import net.wellavik.planner.ui.adapters.expandableadapter.items.header.ExpandableHeaderItem
import net.wellavik.planner.ui.adapters.expandableadapter.items.header.HeaderItem

class GuestGroupItem(
    val itemCount: Int? = null,
    val data: HeaderItem,
    val items: List<GuestItem> = emptyList(),
) : ExpandableHeaderItem(data, items) {

    // Copy of the initial children, used to refill the child list
    val allItems: MutableList<GuestItem> by lazy {
        // Filled once on first access, so later refreshes restore the children given at
        // construction even after childItems is cleared or narrowed.
        mutableListOf<GuestItem>().apply {
            addAll(items)
        }
    }

    /**
     * Clears before adding so restoring the full list never duplicates children already present.
     */
    fun refresh() {
        childItems.clear()
        childItems.addAll(allItems)
    }

    override fun bindView(view: View?, position: Int) {
        view?.let {
            (it.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                it.context?.let { context ->
                    marginEnd = context.resources.getDimensionPixelSize(DimenRes.headerMarginEnd)
                }
            }
        }

        // An itemCount of -1 marks a header whose title is replaced with the default string from
        // resources.
        if (itemCount == -1) {
            view?.context?.getString(GuestlistResourceIds.defaultHeaderTitle)?.let {
                data.updateTitle(it)
            }
        }

        // Runs after the margin and title changes so the base binding sees the updated header
        // data.
        super.bindView(view, position)
    }
}
