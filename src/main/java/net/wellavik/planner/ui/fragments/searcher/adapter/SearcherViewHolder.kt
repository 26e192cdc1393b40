/*
 * Wraps one searcher row's binding; setTitle writes the given title, null included, straight into
 * the row's title text view.
 */
package net.wellavik.planner.ui.fragments.searcher.adapter

import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.ui.databinding.ViewHolderSearcherItemBinding

class SearcherViewHolder(private val binding: ViewHolderSearcherItemBinding) : RecyclerView.ViewHolder(binding.root) {
  fun setTitle(s: String?) { binding.tvHolderSearcherTitle.text = s }
}
