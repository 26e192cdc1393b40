/*
 * Shows a list title and sends clicks on its icon to an optional action.
 */
package net.wellavik.planner.ui.viewholders

import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.ui.databinding.ViewListTitleBinding

class TitleActionViewHolder(private val binding: ViewListTitleBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(title: String, action: (() -> Unit)?) {
        binding.tvListTitle.text = title
        // Each bind replaces the previous listener, and a null action leaves the icon clickable
        // but doing nothing.
        binding.icon.setOnClickListener { action?.invoke() }
    }
}
