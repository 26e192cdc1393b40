/*
 * Declares the list-adapter contract for searcher results: a nullable click callback taking an
 * Int, abstract clearing and replacement of items, and hooks that do nothing by default.
 */
package net.wellavik.planner.ui.fragments.searcher.adapter

import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.ui.fragments.searcher.model.SearcherItem

abstract class BaseSearcherAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  var itemClickListener: ((Int) -> Unit)? = null
  abstract fun clearItems()
  abstract fun <T: SearcherItem> replaceItems(newItemList: List<T>)
  open fun <T: SearcherItem> onItemsChanged(newItemList: List<T>) {}
  open fun reset(){}
}
