/*
 * Shows the pending guests banner row. bind writes the pending count and the title into the text
 * views and makes the whole row call the given callback.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.parent

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.FlexibleViewHolder
import net.wellavik.planner.multi.guestlist.LayoutRes
import net.wellavik.planner.multi.guestlist.databinding.ViewHolderPendingGuestsBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.model.PendingGuestsBanner
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

class PendingGuestsBannerViewHolder(
    val viewBinding: ViewHolderPendingGuestsBinding,
    adapter: FlexibleAdapter<*>?
) : FlexibleViewHolder(
    viewBinding.root,
    adapter
) {
    companion object {
        val viewType = LayoutRes.pendingGuestsBanner
    }

    fun bind(banner: PendingGuestsBanner, onClick: (() -> Unit)?) {
        viewBinding.run {
            // toString makes the count plain text, so 3 shows as 3 instead of being taken as a
            // string resource id.
            tvNum.text = banner.pendingNumber.toString()
            tvMessage.text = banner.title
            root.setSafeOnClickListener { onClick?.invoke() }
        }
    }
}
