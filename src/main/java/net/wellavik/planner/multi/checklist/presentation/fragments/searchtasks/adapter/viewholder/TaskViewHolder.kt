/*
 * Holds a row binding with two sets of views: the main row and an optional included
 * CheckRowBinding used to show child tasks. Each property setter writes its value straight into
 * the matching views, and isChildTask chooses which set is visible. Check state and strike-through
 * are applied to both sets together, and a tap on either check control goes to itemClickListener.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.searchtasks.adapter.viewholder

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.libraries.android.extensions.visible
import net.wellavik.libraries.android.extensions.visibleOrInvisible
import net.wellavik.planner.multi.checklist.R
import net.wellavik.planner.multi.checklist.databinding.ChecklistItemBinding2
import net.wellavik.planner.ui.databinding.CheckRowBinding
import net.wellavik.planner.ui.extensions.animateStrike
import net.wellavik.planner.ui.extensions.strikeText
import net.wellavik.planner.ui.extensions.textColor

class TaskViewHolder(private val binding: ChecklistItemBinding2) : RecyclerView.ViewHolder(binding.root) {

    var itemClickListener: (() -> Unit)? = null

    init {
        binding.checkBox.setOnClickListener {
            itemClickListener?.invoke()
        }

        // The included layout may be null, so every use of it is null-safe.
        includedBinding?.checkView?.setOnClickListener {
            itemClickListener?.invoke()
        }
    }

    var ribbonVisible: Boolean = false
        set(value) {
            field = value
            binding.ivRibbon.visibleOrInvisible(ribbonVisible)
            includedBinding?.icon?.visibleOrInvisible(ribbonVisible)
        }

    var title: String? = null
        set(value) {
            field = value
            binding.tvTitle.text = title
            // The included layout swaps the roles: the task title goes into its subtitle view, and
            // subtitle goes into its title view.
            includedBinding?.tvSubtitle?.text = title
        }

    var subtitle: String? = null
        set(value) {
            field = value
            includedBinding?.tvTitle?.text = subtitle
        }

    var tag: String? = null
        set(value) {
            field = value
            binding.tvTag.apply {
                text = value
                visible(value.isNullOrEmpty().not())
            }
        }

    var date: String? = null
        set(value) {
            field = value
            binding.tvDate.apply {
                text = value
                visibleOrInvisible(value != null)
            }
        }

    var dateColor: Int = R.color.task_date
        set(value) {
            field = value
            // The stored value is a color resource id, such as R.color.overdue_date, not a
            // resolved color.
            binding.tvDate.textColor(field)
        }

    fun setPostponed(postponed: Boolean) {
        binding.tvPostponement.visible(postponed)
    }

    fun setCheckState(checked: Boolean, animate: Boolean) {
        binding.checkBox.updateChecked(checked, animate)
        includedBinding?.checkView?.updateChecked(checked, animate)

        binding.tvTitle.applyTextVisibility(checked, animate)
        includedBinding?.tvSubtitle?.applyTextVisibility(checked, animate)
    }

    private fun TextView.applyTextVisibility(strike: Boolean, animate: Boolean) {
        if (animate) {
            animateStrike(strike)
        } else {
            // Without animation, the strike covers the whole current text length, and 0 removes
            // it.
            strikeText(if (strike) text.length else 0)
        }
    }

    var isChildTask: Boolean = false
        set(value) {
            field = value
            // A child task hides the main row block and shows the included layout. A plain task
            // does the opposite.
            binding.itemChecklistChildTask.visible(value.not())
            includedBinding?.root?.visible(value)
        }

    /**
     * This is read from the binding on each access and is not cached.
     */
    private val includedBinding: CheckRowBinding? get() = binding.includedInfo
}
