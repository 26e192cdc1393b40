/*
 * Shows table-type choices in a RecyclerView with single selection, held in the TableItem objects
 * themselves. setItems replaces the backing list, and a tap or selectByType clears every flag,
 * marks one item, redraws all rows and then reports the position to the listener.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.wellavik.planner.multi.guestlist.LayoutRes
import net.wellavik.planner.multi.guestlist.databinding.ViewHolderTableTypeBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestTable
import net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.model.TableItem
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

class TableAdapter(
    private val tableItems: MutableList<TableItem> = mutableListOf()
) : RecyclerView.Adapter<TableViewHolder>() {

    private var onSelectionChanged: ((Int) -> Unit)? = null
    private var layoutInflater: LayoutInflater? = null

    override fun onBindViewHolder(holder: TableViewHolder, position: Int) {
        val item = tableItems[position]
        bindItem(holder, item)

        holder.itemView.setSafeOnClickListener { selectItem(position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TableViewHolder {
        // The inflater is created once from the first parent's context and reused for later rows.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.context)
        }
        val inflater = requireNotNull(layoutInflater)
        // viewType is the layout resource returned by getItemViewType, so it is inflated directly.
        val view = inflater.inflate(viewType, parent, false)
        val binding = ViewHolderTableTypeBinding.bind(view)
        return TableViewHolder(binding)
    }

    fun setItems(items: List<TableItem>) {
        tableItems.clear()
        tableItems.addAll(items)
        notifyDataSetChanged()
    }

    fun selectByType(type: GuestTable.Type) {
        // A type absent from the list gives -1, so nothing is selected and the listener is not
        // called.
        val position = tableItems.indexOfFirst { it.type == type }
        if (position >= 0) {
            selectItem(position)
        }
    }

    fun setOnSelectionListener(listener: ((Int) -> Unit)?) {
        onSelectionChanged = listener
    }

    override fun getItemCount(): Int {
        return tableItems.size
    }

    override fun getItemViewType(position: Int): Int {
        return LayoutRes.viewHolderTableType
    }

    private fun bindItem(holder: TableViewHolder, item: TableItem) {
        holder.setIcon(item.icon)
        holder.setSelected(item.isSelected)
    }

    private fun selectItem(position: Int) {
        // All flags are cleared first so at most one item stays selected; the listener fires only
        // after the redraw is requested.
        tableItems.forEach { it.isSelected = false }
        tableItems[position].isSelected = true
        notifyDataSetChanged()
        onSelectionChanged?.invoke(position)
    }
}
