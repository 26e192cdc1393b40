/*
 * Represents one expandable section of the checklist. On construction it wraps every task of its
 * TaskGroup as a TaskItemWrapper child. The group's toast decides whether the section uses the
 * primary or the secondary header layout and holder. getLayoutRes and createViewHolder apply the
 * same toast test, so both must change together or a layout would be paired with the wrong holder
 * class. Expansion is reset from the adapter's shared header state each time a holder is created.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractExpandableHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import net.wellavik.planner.multi.checklist.presentation.commons.models.TaskItem
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.parent.BaseParentViewHolder
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.parent.section.PrimarySectionViewHolder
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.parent.section.SecondarySectionViewHolder
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities.TaskGroup

class TaskGroupItem(
    val taskGroup: TaskGroup
) : AbstractExpandableHeaderItem<BaseParentViewHolder, TaskItemWrapper>() {

    init {
        setSubItems(taskGroup.items.map { createSubItem(it) })
        isSwipeable = false
    }

    /**
     * A child shows a subtitle only when the group's subtitle is non-empty; for example, a
     * subtitle of "" gives false for every child.
     */
    fun createSubItem(item: TaskItem): TaskItemWrapper {
        return TaskItemWrapper(item, taskGroup.subtitle.isNotEmpty())
    }

    override fun getLayoutRes(): Int {
        return if (taskGroup.toast.isNullOrEmpty()) {
            PrimarySectionViewHolder.layoutResId
        } else {
            SecondarySectionViewHolder.layoutResId
        }
    }

    /**
     * Identity rests on title, subtitle and toast alone, so two groups with the same texts but
     * different tasks count as equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is TaskGroupItem) {
            taskGroup.title == other.taskGroup.title
                    && taskGroup.subtitle == other.taskGroup.subtitle
                    && taskGroup.toast == other.taskGroup.toast
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        var result = taskGroup.title.hashCode()
        result += taskGroup.subtitle.hashCode()
        // A null toast contributes 0 to the sum.
        result += taskGroup.toast.hashCode()
        return result
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: BaseParentViewHolder,
        position: Int, payloads: MutableList<Any>
    ) {
        // The group is read back from the adapter at this position instead of using this item, and
        // binding is skipped when that position holds another item type.
        val item = adapter.getItem(position) as? TaskGroupItem ?: return
        if (holder is PrimarySectionViewHolder) {
            holder.bind(item.taskGroup, this)
        } else if (holder is SecondarySectionViewHolder) {
            holder.bind(item.taskGroup, this)
        }
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): BaseParentViewHolder {
        // This runs per holder creation, so a recreated view takes the adapter's current header
        // state rather than keeping its earlier expansion.
        isExpanded = ChecklistAdapter.headerState()
        return if (taskGroup.toast.isNullOrEmpty()) {
            PrimarySectionViewHolder(view, adapter)
        } else {
            SecondarySectionViewHolder(view, adapter)
        }
    }
}
