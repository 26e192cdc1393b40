/*
 * Holds the row adapter that both dropdown pickers use. It gets a fixed list, the selected id and
 * an alignment flag, and none of these change after construction. onCreateViewHolder prepares the
 * parts of a row that are the same for every row. onBindViewHolder sets the parts that depend on
 * position: the text, the alignment, the selection mark, the divider and the click target.
 */
package net.wellavik.libraries.lib_design_system.views.gpdropdown.pickers

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.libraries.lib_design_system.R
import net.wellavik.libraries.lib_design_system.databinding.ListItemBinding
import net.wellavik.libraries.lib_design_system.extension.gone
import net.wellavik.libraries.lib_design_system.extension.setVisible
import net.wellavik.libraries.lib_design_system.views.gpdropdown.model.DropDownItem

/**
 * The rows of the dropdown pickers: each item's name, a mark on the selected one, and a tap reports
 * the item.
 */
internal class DropDownItemsAdapter(
    private val items: List<DropDownItem>,
    private val selectedId: String?,
    private val itemTextAlignCenter: Boolean,
    private val onItemClick: (DropDownItem) -> Unit,
) : RecyclerView.Adapter<DropDownItemsAdapter.Holder>() {

    class Holder(view: View, val binding: ListItemBinding) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item, parent, false)
        return Holder(view, ListItemBinding.bind(view)).apply {
            // These views are hidden once per holder, and binding never shows them again, so
            // recycled rows stay plain. The trailing icon's image is also set only once; binding
            // just toggles whether it is visible.
            listOf(binding.leadingIconView, binding.subtitleView, binding.captionView, binding.badgeView).forEach { it.gone() }
            binding.trailingIconView.setImageResource(R.drawable.ic_radio_checked)
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.titleView.apply {
            text = item.name
            // Gravity is set on every bind, not once per holder, so every row follows the
            // adapter's flag.
            gravity = if (itemTextAlignCenter) Gravity.CENTER else Gravity.START or Gravity.CENTER_VERTICAL
        }
        // Item ids are non-null, so a null selectedId marks no row.
        holder.binding.trailingIconView.setVisible(item.id == selectedId)
        // The last row has no divider. With 3 items, lastIndex is 2, so rows 0 and 1 show a
        // divider and row 2 does not.
        holder.binding.dividerView.setVisible(position < items.lastIndex)
        // The listener is replaced on each bind because a recycled holder would otherwise report
        // the item it showed before.
        holder.itemView.setOnClickListener { onItemClick(item) }
    }

    override fun getItemCount(): Int = items.size
}
