/*
 * Shows a pending-guests banner as a FlexibleAdapter row. createViewHolder wraps the inflated view
 * in a PendingGuestsBannerViewHolder, and bindViewHolder passes it the banner and the optional
 * click callback. Two items are equal only when both the banner and the callback match.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import net.wellavik.planner.multi.guestlist.databinding.ViewHolderPendingGuestsBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.parent.PendingGuestsBannerViewHolder
import net.wellavik.planner.multi.guestlist.presentation.commons.model.PendingGuestsBanner

internal class PendingGuestsBannerItem(
    val banner: PendingGuestsBanner,
    val onClick: (() -> Unit)?
) : AbstractFlexibleItem<PendingGuestsBannerViewHolder>() {

    override fun getLayoutRes() = PendingGuestsBannerViewHolder.viewType

    override fun equals(other: Any?): Boolean = other is PendingGuestsBannerItem &&
            banner == other.banner && onClick == other.onClick

    /**
     * A missing callback adds 0, so two callback-less items with equal banners get the same hash,
     * as equals requires.
     */
    override fun hashCode(): Int = banner.hashCode() + (onClick?.hashCode() ?: 0)

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: PendingGuestsBannerViewHolder, position: Int, payloads: List<Any>) {
        // The callback may be null, and the holder receives it unchanged.
        holder.bind(banner, onClick)
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) = PendingGuestsBannerViewHolder(ViewHolderPendingGuestsBinding.bind(view), adapter)
}
