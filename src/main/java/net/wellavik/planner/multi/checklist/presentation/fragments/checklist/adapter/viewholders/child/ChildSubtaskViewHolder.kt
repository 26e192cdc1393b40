/*
 * Adds nothing to ChecklistTaskViewHolder except a companion constant holding the subtask layout
 * resource, so subtask rows bind through the base class unchanged.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.child

import android.view.View
import eu.davidea.flexibleadapter.FlexibleAdapter
import net.wellavik.planner.multi.checklist.ChecklistLayouts

class ChildSubtaskViewHolder(
    view: View,
    adapter: FlexibleAdapter<*>
) : ChecklistTaskViewHolder(view, adapter) {

    companion object {
        val SUBTASK_LAYOUT_RES = ChecklistLayouts.CHECKLIST_SUBTASK_LAYOUT
    }
}
