/*
 * Shows a mutable list of searcher items as single-title rows and reports taps through the
 * inherited click callback with the tapped item's id. Both clearItems and replaceItems change the
 * backing list in place and then call notifyDataSetChanged, so the whole list is redrawn.
 */
package net.wellavik.planner.ui.fragments.searcher.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.ui.databinding.ViewHolderSearcherItemBinding
import net.wellavik.planner.ui.extensions.setSafeOnClickListener
import net.wellavik.planner.ui.fragments.searcher.model.SearcherItem

class SearcherItemAdapter(private val items: MutableList<SearcherItem> = mutableListOf())
  : BaseSearcherAdapter() {

  private var layoutInflater: LayoutInflater? = null

  private fun bindTitle(holder: SearcherViewHolder, item: SearcherItem) {
    holder.setTitle(item.title)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearcherViewHolder {
    // The inflater is created once from the first parent's context and is then reused for every
    // later view holder.
    if (layoutInflater == null) {
      layoutInflater = LayoutInflater.from(parent.context)
    }
    return SearcherViewHolder(ViewHolderSearcherItemBinding.inflate(layoutInflater!!, parent, false))
  }

  override fun getItemCount(): Int {
    return items.size
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = items[position]
    (holder as? SearcherViewHolder)?.run {
      bindTitle(this, item)
      // The listener captures the item rather than the position, so the id it reports is the id of
      // the item bound here.
      itemView.setSafeOnClickListener { itemClickListener?.invoke(item.id) }
    }
  }

  override fun clearItems() {
    items.clear()
    notifyDataSetChanged()
  }

  override fun <T : SearcherItem> replaceItems(newItemList: List<T>) {
    items.clear()
    items.addAll(newItemList)
    notifyDataSetChanged()
  }
}
