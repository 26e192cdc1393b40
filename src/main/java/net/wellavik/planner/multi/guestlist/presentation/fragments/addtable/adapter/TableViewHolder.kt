/*
 * Row view for one table type: the first image shows the selected or unselected state and the
 * second image shows the type's icon.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.adapter

import androidx.recyclerview.widget.RecyclerView

import net.wellavik.planner.multi.guestlist.GuestlistDrawables
import net.wellavik.planner.multi.guestlist.databinding.ViewHolderTableTypeBinding

class TableViewHolder(val binding: ViewHolderTableTypeBinding) : RecyclerView.ViewHolder(binding.root) {

    private var selected = false

    fun setSelected(selected: Boolean) {
        this.selected = selected
        binding.firstImage.setImageResource(if (!selected) GuestlistDrawables.itemUnselected else GuestlistDrawables.itemSelected)
    }

    fun setIcon(icon: Int?) {
        // A null icon leaves whatever image the recycled view already showed.
        if (icon != null) {
            binding.secondImage.setImageResource(icon)
        }
    }
}
