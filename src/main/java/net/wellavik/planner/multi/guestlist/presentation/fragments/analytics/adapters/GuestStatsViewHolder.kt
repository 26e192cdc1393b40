/*
 * Binds one grid cell of guest statistics: title text, a count worded through a plural resource,
 * and an icon fetched by URL.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.adapters

import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.multi.guestlist.GuestlistSecondaryIds
import net.wellavik.planner.multi.guestlist.databinding.ViewHolderAnalyticsGridBinding
import net.wellavik.planner.ui.extensions.loadUrl

class GuestStatsViewHolder(val binding: ViewHolderAnalyticsGridBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private var iconUrl: String? = null

    fun bindCount(count: Int?) {

        // The count picks the plural form and is also the format argument, so 1 and 5 can read
        // differently; null clears the text.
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

    fun bindIcon(url: String?) {
        iconUrl = url
        // A null url loads nothing and leaves the image view as it was.
        if (url != null) {
            binding.ivIcon.loadUrl(url)
        }
    }
}
