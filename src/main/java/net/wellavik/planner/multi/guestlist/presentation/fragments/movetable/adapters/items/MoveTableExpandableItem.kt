/*
 * Supplies an expandable group row for the move-table list: it wraps the given child items,
 * inflates the move-table expandable holder, and leaves both parent binding and finalize empty.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.adapters.items

import android.view.View
import net.wellavik.planner.multi.guestlist.LayoutRes
import net.wellavik.planner.ui.adapters.expandableadapter.items.ExpandableAdapterItem
import net.wellavik.planner.ui.adapters.expandableadapter.items.ExpandableGroupItem

class MoveTableExpandableItem(items: List<ExpandableAdapterItem>) : ExpandableGroupItem(items) {

    override fun getLayoutRes(): Int = LayoutRes.holderMoveTableExpandable

    override fun bindParentView(view: View?, position: Int) {
        // No-op
    }

    override fun finalize() {
    }
}
