/*
 * Adapter row that shows a guest's events, handing a LiveData of GuestEvent lists and an optional
 * selection callback to an EventListViewHolder. Because the row holds the LiveData rather than a
 * list, the view holder receives the source itself. Equality compares that source and the
 * callback, not the events it currently holds.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent

import android.view.View
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import net.wellavik.planner.multi.guestlist.databinding.ViewHolderGuestEventsListBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.parent.EventListViewHolder
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestEvent

class GuestEventsBridge(
    private val events: LiveData<List<GuestEvent>>?,
    private val onEventSelected: ((Int?)->Unit)?
) : AbstractFlexibleItem<EventListViewHolder>() {
    override fun getLayoutRes(): Int {
        return EventListViewHolder.viewType
    }

    override fun equals(other: Any?): Boolean {
        return other is GuestEventsBridge && events == other.events &&
            onEventSelected == other.onEventSelected
    }

    override fun hashCode(): Int {
        // A missing source or callback adds 0, covering the same two fields that equals checks.
        return (events?.hashCode() ?: 0) + (onEventSelected?.hashCode() ?: 0)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: EventListViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Position and payloads are unused; each bind passes the same source and callback.
        holder.bindEvents(events, onEventSelected)
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): EventListViewHolder {
        return EventListViewHolder(
            ViewHolderGuestEventsListBinding.bind(view),
            adapter
        )
    }
}
