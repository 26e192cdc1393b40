/*
 * Builds the summary header of the move-table list: the group starts expanded, and when the
 * adapter binds the parent row, the view is wrapped in a single-text binding and the title is
 * written into it.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.adapters.items

import android.view.View
import net.wellavik.planner.multi.guestlist.LayoutRes
import net.wellavik.planner.multi.guestlist.databinding.SingleTextBinding
import net.wellavik.planner.ui.adapters.expandableadapter.items.ExpandableAdapterItem
import net.wellavik.planner.ui.adapters.expandableadapter.items.ExpandableGroupItem

/**
 * Group header that shows a fixed title above its child items, open so the tables to pick show.
 */
class MoveTableSummaryItem(
    private val title: String,
    items: List<ExpandableAdapterItem>
) : ExpandableGroupItem(items, expanded = true) {

    override fun getLayoutRes(): Int = LayoutRes.holderMoveTableSummary

    override fun bindParentView(view: View?, position: Int) {
        // A null view is skipped, so the title is written only once a row view exists.
        if (view != null) {
            bindSummary(SingleTextBinding.bind(view))
        }
    }

    override fun finalize() {
    }

    private fun bindSummary(binding: SingleTextBinding) = with(binding) {
        tvHolderMoveTableSummaryTitle.text = title
        return@with
    }
}
