/*
 * Header row for the manage-guest expandable list. It keeps the base header binding, then gives
 * the row equal start and end margins, and it exposes the child rows it was built with as
 * guestItems.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.adapters.items

import android.view.View
import android.view.ViewGroup
import net.wellavik.planner.multi.guestlist.DimenRes
import net.wellavik.planner.ui.adapters.expandableadapter.items.ExpandableAdapterItem
import net.wellavik.planner.ui.adapters.expandableadapter.items.header.HeaderExpandableData
import net.wellavik.planner.ui.adapters.expandableadapter.items.header.HeaderExpandableItem

class GuestHeaderItem(
    data: HeaderExpandableData,
    items: List<ExpandableAdapterItem>
) : HeaderExpandableItem(data, items) {

    /**
     * Same list reference that is handed to the superclass, kept readable for callers.
     */
    val guestItems: List<ExpandableAdapterItem> = items

    override fun bindParentView(view: View?, position: Int) {
        super.bindParentView(view, position)

        // The safe cast gives null when the view is missing or its layout params carry no margins,
        // and then no margin is changed.
        val marginLayoutParams = view?.layoutParams as? ViewGroup.MarginLayoutParams

        view?.context?.let { context ->
            marginLayoutParams?.apply {
                marginStart = context.resources.getDimensionPixelSize(DimenRes.header_horizontal_margin)
                marginEnd = context.resources.getDimensionPixelSize(DimenRes.header_horizontal_margin)
            }
        }
    }
}
