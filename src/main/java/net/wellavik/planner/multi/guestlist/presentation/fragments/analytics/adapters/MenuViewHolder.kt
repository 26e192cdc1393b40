/*
 * Binds a menu statistics cell with a title and a plural-worded count, and fixes its icon to a
 * placeholder.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.adapters

import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.multi.guestlist.GuestlistDrawables
import net.wellavik.planner.multi.guestlist.GuestlistSecondaryIds
import net.wellavik.planner.multi.guestlist.databinding.ViewHolderAnalyticsGridBinding

class MenuViewHolder(val binding: ViewHolderAnalyticsGridBinding) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Set once per holder; since nothing else changes ivIcon, recycled cells keep this image.
        binding.ivIcon.setImageResource(GuestlistDrawables.placeholder)
    }

    fun bindCount(count: Int?) {

        // A null count gives empty text rather than a plural string.
        val text = if (count != null) {
            itemView.context.resources.getQuantityString(GuestlistSecondaryIds.firstId, count, count)
        } else {
            ""
        }

        binding.tvCount.text = text
    }

    fun bindTitle(title: String?) {
        binding.tvTitle.text = title
    }
}
