/*
 * Adds nothing to ChecklistTaskViewHolder except a companion constant naming the task row layout,
 * which separates it from the subtask holder's layout.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.child

import android.view.View
import eu.davidea.flexibleadapter.FlexibleAdapter
import net.wellavik.planner.multi.checklist.ChecklistLayouts

class ChildTaskViewHolder(view: View, adapter: FlexibleAdapter<*>) :
    ChecklistTaskViewHolder(view, adapter) {
    companion object {
        val CHILD_LAYOUT_RES =
            ChecklistLayouts.CHECKLIST_TASK_LAYOUT
    }
}
