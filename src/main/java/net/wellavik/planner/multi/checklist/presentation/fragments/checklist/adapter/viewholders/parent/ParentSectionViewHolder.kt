package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.parent

import android.view.View
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.FlexibleViewHolder
import net.wellavik.planner.multi.checklist.ChecklistLayouts

/**
 * ViewHolder that displays a parent section header for organizing child items in the checklist RecyclerView.
 */
class ParentSectionViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

    /**
     * The header binds nothing itself, so the layout resource is the only thing this class adds.
     */
    companion object {
        val parentLayoutRes = ChecklistLayouts.PARENT_LAYOUT_ITEM
    }
}
