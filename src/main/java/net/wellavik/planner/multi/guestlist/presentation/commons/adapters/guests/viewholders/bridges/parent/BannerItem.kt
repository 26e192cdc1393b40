/*
 * Wraps one Banner and its link callback as a FlexibleAdapter row. The adapter reads getLayoutRes
 * as the view type, and createViewHolder wraps the inflated view in a BannerViewHolder.
 * bindViewHolder then pushes the banner and the callback into that holder.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.parent.BannerViewHolder
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Banner
import net.wellavik.planner.ui.databinding.BannerBinding

internal class BannerItem(
    val banner: Banner,
    val onClick: (link: String) -> Unit
) : AbstractFlexibleItem<BannerViewHolder>() {

    override fun getLayoutRes() = BannerViewHolder.viewType

    /**
     * Two items match only when both the banner and the callback object are equal, so an equal
     * banner alone is not enough.
     */
    override fun equals(other: Any?): Boolean = other is BannerItem &&
            banner == other.banner && onClick == other.onClick

    /**
     * Adds the two field hashes, so items that pass equals always get the same hash.
     */
    override fun hashCode(): Int = banner.hashCode() + onClick.hashCode()

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: BannerViewHolder, position: Int, payloads: List<Any>) {
        holder.bind(banner, onClick)
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) = BannerViewHolder(BannerBinding.bind(view), adapter)
}
