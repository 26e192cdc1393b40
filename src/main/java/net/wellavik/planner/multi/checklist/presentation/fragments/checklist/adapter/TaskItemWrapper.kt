/*
 * Wraps one TaskItem as a child row of a TaskGroupItem and picks its row type from the task's
 * current banner. A generic, website or accommodation banner selects the matching banner holder,
 * no banner selects the subtask holder, and a null task selects the plain child task holder.
 * getLayoutRes and createViewHolder repeat this branching, so their cases must stay matched. On
 * bind, the wrapper remembers the adapter as a TaskActionListener when the adapter implements one.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import net.wellavik.planner.multi.checklist.presentation.commons.models.Banner
import net.wellavik.planner.multi.checklist.presentation.commons.models.TaskItem
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.child.AccommodationViewHolder
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.child.ChildSubtaskViewHolder
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.child.ChildTaskViewHolder
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.child.ChecklistTaskViewHolder
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.child.GenericBannerViewHolder
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.child.WebsiteBannerViewHolder

class TaskItemWrapper(
    val taskItem: TaskItem?,
    private val showSubtitle: Boolean
) : AbstractSectionableItem<ChecklistTaskViewHolder, TaskGroupItem>(null) {
    /**
     * Stays null until the first bind, and after that it holds whatever the last binding adapter
     * provided.
     */
    var sectionAdapter: TaskActionListener? = null

    override fun getLayoutRes(): Int {
        // The banner value is read at call time, so the layout follows whichever banner is present
        // when the adapter asks for the view type.
        taskItem?.run {
            return when (this.banner.value) {
                is Banner.Generic -> {
                    GenericBannerViewHolder.viewType
                }
                is Banner.Website -> {
                    WebsiteBannerViewHolder.viewType
                }
                is Banner.Accommodation -> {
                    AccommodationViewHolder.viewType
                }
                else -> {
                    ChildSubtaskViewHolder.SUBTASK_LAYOUT_RES
                }
            }
        }
        // Reached only when taskItem is null.
        return ChildTaskViewHolder.CHILD_LAYOUT_RES
    }

    /**
     * Rows match by task id alone, and two wrappers whose tasks are both null compare equal
     * because null == null.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is TaskItemWrapper) {
            this.taskItem?.taskId == other.taskItem?.taskId
        } else false
    }

    override fun hashCode(): Int {
        // A null task or id hashes to 0.
        return this.taskItem?.taskId.hashCode()
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ChecklistTaskViewHolder,
        position: Int, payloads: MutableList<Any>
    ) {
        // Set to null when the adapter does not implement TaskActionListener.
        sectionAdapter = adapter as? TaskActionListener
        val item = adapter.getItem(position) as? TaskItemWrapper ?: return
        // The task comes from the item at this position, while showSubtitle is this wrapper's own
        // flag.
        holder.bind(item.taskItem, showSubtitle)
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ChecklistTaskViewHolder {
        // Same banner test as getLayoutRes, so the holder class matches the layout chosen for this
        // row.
        taskItem?.run {
            return when (this.banner.value) {
                is Banner.Generic -> {
                    GenericBannerViewHolder(view, adapter)
                }
                is Banner.Website -> {
                    WebsiteBannerViewHolder(view, adapter)
                }
                is Banner.Accommodation -> {
                    AccommodationViewHolder(view, adapter)
                }
                else -> {
                    ChildSubtaskViewHolder(view, adapter)
                }
            }
        }
        return ChildTaskViewHolder(view, adapter)
    }
}
