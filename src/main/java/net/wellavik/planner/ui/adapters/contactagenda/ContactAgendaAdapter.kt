/*
 * Shows a list of contacts broken up by letter headers, built from two kinds of row. Each item's
 * type picks its layout and view holder, and binding casts the item back to that type. Every
 * contact row gets the same selection callback.
 */
package net.wellavik.planner.ui.adapters.contactagenda

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.ui.R
import net.wellavik.planner.ui.databinding.ViewHolderContactAgendaItemBinding
import net.wellavik.planner.ui.databinding.ViewHolderContactAgendaLetterBinding

internal open class ContactAgendaAdapter(
    val items: List<ContactAgendaItem>,
    val onContactSelected: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // View type 1 is a contact row, 0 a header letter
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type comes from getItemViewType, so a contact row always reaches this with 1.
        return when (viewType) {
            1 -> ViewHolderContactAgendaItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).let { ContactViewHolder(it).apply {
                // The selected icon is set once, when the holder is created, not on each bind.
                setCheckedIcon(R.drawable.ic_check_selected)
            } }

            else -> ViewHolderContactAgendaLetterBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ).let { HeaderViewHolder(it) }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // Any item that is not a ContactItem, including HeaderLetter, is treated as a header.
        return if (items[position] is ContactAgendaItem.ContactItem) {
            1
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // If a holder and item ever disagree in type, the safe casts skip binding and the row
        // keeps its old content.
        if (holder is ContactViewHolder) {
            (item as? ContactAgendaItem.ContactItem)?.let { holder.bind(it, onContactSelected) }
        } else if (holder is HeaderViewHolder) {
            (item as? ContactAgendaItem.HeaderLetter)?.let { holder.bindHeader(it) }
        }
    }
}
