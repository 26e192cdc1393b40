/*
 * Supplies a RecyclerView with TaskItem rows, and each row is drawn by a TaskViewHolder that the
 * adapter fills one property at a time. The adapter owns its list. replaceTasks swaps the whole
 * list and clearTasks empties it, and both then redraw every row. Row taps and check taps are
 * passed outward as task ids through itemClickListener and checkListener, which the caller sets.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.searchtasks.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.libraries.base.extensions.formatTime
import net.wellavik.planner.multi.checklist.R
import net.wellavik.planner.multi.checklist.databinding.ChecklistItemBinding2
import net.wellavik.planner.multi.checklist.presentation.commons.models.TaskItem
import net.wellavik.planner.multi.checklist.presentation.fragments.searchtasks.adapter.viewholder.TaskViewHolder
import net.wellavik.planner.ui.extensions.setSafeOnClickListener
import java.util.Locale

class TaskAdapter(
    private val items: MutableList<TaskItem> = mutableListOf(),
    var showingCategory: Boolean = false
) : RecyclerView.Adapter<TaskViewHolder>() {
    /**
     * This is created from the first parent's context and then reused for every later inflate.
     */
    private lateinit var layoutInflater: LayoutInflater

    var itemClickListener: ((taskId: Int) -> Unit)? = null

    var checkListener: ((taskId: Int) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun replaceTasks(items: List<TaskItem>) {
        // The adapter keeps its own list, so the elements are copied in rather than the caller's
        // list being held.
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearTasks() {
        items.clear()
        notifyDataSetChanged()
    }

    // The view type is the layout resource inflated in onCreateViewHolder.
    override fun getItemViewType(position: Int): Int = R.layout.inc_item_checklist_task

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        if (!::layoutInflater.isInitialized) layoutInflater = LayoutInflater.from(parent.context)

        // viewType is the layout id from getItemViewType. attachToRoot is false because
        // RecyclerView attaches the row itself.
        val binding = ChecklistItemBinding2.bind(
            layoutInflater.inflate(
                viewType,
                parent,
                false
            )
        )
        return TaskViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        val item = items[position]
        bindTask(holder, item)

        // Both listeners are set again on every bind, so a recycled holder reports the task it
        // shows now and not an earlier one.
        holder.itemView.setSafeOnClickListener {
            itemClickListener?.invoke(item.taskId)
        }

        // This flips the check display at once, with animation, from the bound item's isCompleted.
        // The item is not changed here, so a rebind shows the stored state again.
        holder.itemClickListener = {
            holder.setCheckState(!item.isCompleted, true)
            checkListener?.invoke(item.taskId)
        }
    }

    private fun bindTask(holder: TaskViewHolder, item: TaskItem) {
        holder.apply {
            title = item.title
            isChildTask = showingCategory
            if (showingCategory) {
                subtitle = item.category.text
            } else {
                val color = when {
                    item.isOverdue -> R.color.overdue_date
                    else -> R.color.task_date
                }
                dateColor = color
            }
            setPostponed(item.isPostponed)
            // A date of zero or below hides the date. Any other value is formatted as month name
            // and day, in a locale built from string resources.
            date = if (item.date <= 0L) null else item.date.formatTime(
                "MMMM dd",
                Locale(
                    itemView.context.getString(R.string.locale_language),
                    itemView.context.getString(R.string.locale_country)
                )
            )
            tag = item.category.text
            ribbonVisible = item.isEssential
            // animate is false, so a rebound row shows its strike state at once instead of
            // replaying the animation.
            setCheckState(item.isCompleted, false)
        }
    }
}
