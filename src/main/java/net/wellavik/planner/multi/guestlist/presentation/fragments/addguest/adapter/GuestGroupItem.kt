/*
 * A header row in the add-guest list that owns a group of AddGuestItem children. allItems
 * snapshots the children passed to the constructor, so refresh can restore them as sub-items after
 * the visible list has changed. When the header is bound, it gets an end margin from resources,
 * and an itemCount of -1 replaces the title with a default string.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.adapter

import android.view.View
import android.view.ViewGroup
import net.wellavik.planner.multi.guestlist.DimenRes
import net.wellavik.planner.multi.guestlist.GuestlistResourceIds
import net.wellavik.planner.ui.adapters.expandableadapter.items.ExpandableAdapterItem
import net.wellavik.planner.ui.adapters.expandableadapter.items.header.HeaderExpandableData
import net.wellavik.planner.ui.adapters.expandableadapter.items.header.HeaderExpandableItem

class GuestGroupItem(
    val itemCount: Int? = null,
    data: HeaderExpandableData,
    items: List<AddGuestItem> = emptyList(),
) : HeaderExpandableItem(data, items) {

    val title: String get() = data.title

    // Copy of the initial children, used to refill the child list
    val allItems: MutableList<AddGuestItem> by lazy {
        mutableListOf<AddGuestItem>().apply {
            addAll(items)
        }
    }

    fun refresh() {
        // Passes a fresh copy, so later edits to the sub-item list leave allItems intact.
        setSubItems(allItems.toMutableList<ExpandableAdapterItem>())
    }

    override fun bindParentView(itemView: View?, position: Int) {
        val view = itemView
        view?.let {
            (it.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                it.context?.let { context ->
                    marginEnd = context.resources.getDimensionPixelSize(DimenRes.headerMarginEnd)
                }
            }
        }

        // This writes into data.title itself, so the title getter also returns the default string
        // afterwards.
        if (itemCount == -1) {
            view?.context?.getString(GuestlistResourceIds.defaultHeaderTitle)?.let {
                data.title = it
            }
        }

        super.bindParentView(view, position)
    }
}
