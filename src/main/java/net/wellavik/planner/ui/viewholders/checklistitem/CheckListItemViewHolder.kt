/*
 * Shows one checklist row with a title, subtitle and check view. The owner sets callbacks for
 * clicks on the whole row and on the divider view. The listeners are set once in init and read the
 * callback fields only when clicked, so the fields can be reassigned on each bind without adding
 * new listeners.
 */
package net.wellavik.planner.ui.viewholders.checklistitem

import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.ui.databinding.CheckRowBinding
import net.wellavik.planner.ui.extensions.animateStrike
import net.wellavik.planner.ui.extensions.strikeText

data class CheckListItemViewHolder(private val binding: CheckRowBinding) : RecyclerView.ViewHolder(binding.root) {
    var onPrimaryClick: (() -> Unit)? = null
    var onItemClick: (() -> Unit)? = null

    init {
        binding.apply {
            divider.setOnClickListener {
                onPrimaryClick?.invoke()
            }
            root.setOnClickListener {
                onItemClick?.invoke()
            }
        }
    }

    fun animateCheck(onAnimationEnd:() -> Unit){
        binding.apply {
            tvTitle.animateStrike(true)
            // onAnimationEnd is passed to the check view as onEnd; this method never calls it
            // directly.
            checkView.updateChecked(true, onEnd = onAnimationEnd)
        }
    }

    fun setChecked(checked: Boolean) {
        binding.apply {
            checkView.updateChecked(checked, false)
            if (checked) tvTitle.strikeText(if (checked) tvTitle.length() else 0)
        }
    }

    fun setSubtitle(subtitle: String?) {
        binding.apply {
            tvSubtitle.text = subtitle
        }
    }

    fun setTitle(title: String?) {
        binding.apply {
            tvTitle.text = title
        }
    }
}
