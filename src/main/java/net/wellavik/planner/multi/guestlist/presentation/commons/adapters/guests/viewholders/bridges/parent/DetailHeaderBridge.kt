/*
 * Adapter row for an event detail header, passing an EventDetailHeader and an optional click
 * callback to an EventDetailHeaderViewHolder. Equality uses EventDetailHeader's own equals
 * together with the callback, so a newly built header row with equal data and the same callback is
 * treated as the same item.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import net.wellavik.planner.multi.guestlist.databinding.ViewHolderDetailHeaderBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.parent.EventDetailHeaderViewHolder
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model.EventDetailHeader

class DetailHeaderBridge(
    private val data: EventDetailHeader,
    private val onHeaderClick: (() -> Unit)?
) : AbstractFlexibleItem<EventDetailHeaderViewHolder>() {
    override fun getLayoutRes(): Int {
        return EventDetailHeaderViewHolder.viewType
    }

    override fun equals(other: Any?): Boolean {
        return other is DetailHeaderBridge && data == other.data &&
            onHeaderClick == other.onHeaderClick
    }

    override fun hashCode(): Int {
        // Sums the data hash with the callback hash, or 0 without a callback, covering the same
        // two fields that equals compares.
        return data.hashCode() + (onHeaderClick?.hashCode() ?: 0)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: EventDetailHeaderViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Binding ignores position and payloads and always pushes the full header and callback.
        holder.bindHeader(
            data,
            onHeaderClick
        )
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): EventDetailHeaderViewHolder {
        return EventDetailHeaderViewHolder(
            ViewHolderDetailHeaderBinding.bind(view),
            adapter
        )
    }
}
