/*
 * Lists a header row followed by selectable items, using layout ids as view types to choose
 * between the title holder and the inner item holder. The header is bound with onHeaderClick, and
 * each item row reports its adapter position through onItemClick, so callers must allow for the
 * header in front.
 */
package net.wellavik.planner.ui.fragments.selector

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.ui.R
import net.wellavik.planner.ui.databinding.ListItemSelectorBinding
import net.wellavik.planner.ui.databinding.ViewListTitleBinding
import net.wellavik.planner.ui.viewholders.TitleActionViewHolder

class SelectorAdapter(
    private val items: List<SelectorItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  var onHeaderClick: (() -> Unit)? = null
  var onItemClick: ((Int) -> Unit)? = null

  override fun getItemCount() = items.size

  // Layout ids serve as the view types
  override fun getItemViewType(position: Int): Int {
    return if (items[position] is SelectorItem.Header) R.layout.view_list_title else R.layout.list_item_selector
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when {
      // This cast holds because a TitleActionViewHolder is only created for the header view type,
      // which getItemViewType returns only for Header.
      holder is TitleActionViewHolder -> (items[position] as SelectorItem.Header).run {
        holder.bind(title, onHeaderClick)
      }
      else -> (items[position] as? SelectorItem.Item)?.run {
        (holder as? SelectorItemHolder)?.bind(this)
        // The listener captures the position at bind time and is set even when the holder cast
        // above fails.
        holder.itemView.setOnClickListener { onItemClick?.invoke(position) }
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      R.layout.view_list_title -> TitleActionViewHolder(ViewListTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
      else -> SelectorItemHolder(ListItemSelectorBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
  }

  inner class SelectorItemHolder(private val binding: ListItemSelectorBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Fills the title and icon; a null drawable leaves the image empty.
     */
    fun bind(item: SelectorItem.Item) {
      binding.tvItemTitle.text = item.title
      binding.imageView.setImageDrawable(item.imageDrawable)
    }
  }
}
