/*
 * Shows SelectorItem rows in a RecyclerView, drawing headers and ordinary items with different
 * layouts. The adapter keeps its own mutable list, and updateItems replaces that list in full
 * before redrawing every row. getItemViewType returns a layout resource, onCreateViewHolder
 * inflates that same resource and picks the holder from it, and onBindViewHolder fills each holder
 * according to its class. Taps are reported through onItemClick and onHeaderClick, which are read
 * when the tap happens, so they can be set or changed after rows are bound.
 */
package net.wellavik.planner.ui.fragments.selectorsheet.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.libraries.android.extensions.showIf
import net.wellavik.planner.ui.R
import net.wellavik.planner.ui.fragments.selectorsheet.model.SelectorItem

class SelectorAdapter(
    private val itemList: MutableList<SelectorItem> = mutableListOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Called with the tapped item when an item row's title is tapped; while it is null, taps do
     * nothing.
     */
    var onItemClick: ((SelectorItem) -> Unit)? = null
    var onHeaderClick: (() -> Unit)? = null

    // The view type is the layout resource that gets inflated for the row
    override fun getItemViewType(position: Int): Int = when (itemList[position].itemType) {
        ItemType.HEADER -> R.layout.list_header
        else -> R.layout.list_item
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> holder.bind(itemList[position])
            is ItemViewHolder -> holder.bind(itemList[position])
        }
    }

    /**
     * Created from the first parent's context and reused for every later row.
     */
    private lateinit var layoutInflater: LayoutInflater

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (!::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }

        val view: View = layoutInflater.inflate(viewType, parent, false)

        // Any view type other than the header layout gets an item holder.
        return if (viewType == R.layout.list_header) {
            HeaderViewHolder(view)
        } else {
            ItemViewHolder(view)
        }
    }

    override fun getItemCount(): Int = itemList.count()

    /**
     * Copies the items into the adapter's own list, so later changes to the passed list don't
     * show; an empty list clears all rows.
     */
    fun updateItems(items: List<SelectorItem>) {
        itemList.clear()
        itemList.addAll(items)
        notifyDataSetChanged()
    }

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val titleView: TextView? = view.findViewById(R.id.headerTitleView)

        fun bind(item: SelectorItem) {
            titleView?.text = item.name
            titleView?.setOnClickListener { onHeaderClick?.invoke() }
        }
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val titleView: TextView? = view.findViewById(R.id.titleView)
        private val iconView: ImageView? = view.findViewById(R.id.check_image_view)

        fun bind(item: SelectorItem) {
            titleView?.text = item.name
            // The check image follows the item's isSelected flag through showIf.
            iconView?.let { it.showIf(item.isSelected) }
            // Only the title view takes taps, not the whole row.
            titleView?.setOnClickListener { onItemClick?.invoke(item) }
        }
    }
}
