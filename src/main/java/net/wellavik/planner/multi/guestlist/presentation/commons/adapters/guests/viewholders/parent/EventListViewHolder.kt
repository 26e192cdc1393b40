/*
 * Row holder that embeds a nested list of guest events fed from LiveData. Each bind creates a
 * fresh GuestEventAdapter, detaches the observer from the previous bind, and observes the new data
 * with the view's context as lifecycle owner. Items then reach the nested list whenever the
 * LiveData emits. boundData and eventsObserver carry that pairing from one bind to the next so the
 * old observer can be removed.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.parent

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.FlexibleViewHolder
import net.wellavik.planner.multi.guestlist.GuestListDimens
import net.wellavik.planner.multi.guestlist.LayoutRes
import net.wellavik.planner.multi.guestlist.databinding.ViewHolderGuestEventsListBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.events.GuestEventAdapter
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestEvent
import net.wellavik.planner.ui.extensions.addSpaceBetweenItems
import kotlin.math.roundToInt

class EventListViewHolder(
    private val viewBinding: ViewHolderGuestEventsListBinding,
    adapter: FlexibleAdapter<*>,
) : FlexibleViewHolder(viewBinding.root, adapter) {

    private var boundData: LiveData<List<GuestEvent>>? = null
    private var eventsObserver: Observer<List<GuestEvent>>? = null

    fun bindEvents(data: LiveData<List<GuestEvent>>?, onEventClick: ((Int?) -> Unit)?) {
        viewBinding.recycler.also { recycler ->
            val eventAdapter = GuestEventAdapter()
            // Removing the old observer first keeps a recycled holder's previous LiveData from
            // feeding a discarded adapter. If the context is not a LifecycleOwner, nothing is
            // observed, the new adapter stays empty and boundData keeps its earlier value.
            eventsObserver?.let { boundData?.removeObserver(it) }
            (itemView.context as? LifecycleOwner)?.let { lifecycleOwner ->
                boundData = data
                eventsObserver = Observer<List<GuestEvent>> { events ->
                    // Trailing empty event is shown as an extra item at the end of the list
                    eventAdapter.setItems(mutableListOf<GuestEvent>().apply {
                        // Example: an emission of three events gives the adapter four items, the
                        // last being the blank event.
                        addAll(events)
                        add(GuestEvent(null, "", "", ""))
                    })
                }.also { data?.observe(lifecycleOwner, it) }
            }
            // Taps pass the event adapter's Int? straight to onEventClick; with a null callback,
            // taps do nothing.
            eventAdapter.itemClickListener = { onEventClick?.invoke(it) }
            recycler.adapter = eventAdapter
            val spacing = itemView.context.resources.getDimension(GuestListDimens.itemSpacing).roundToInt()
            // Spacing is asked for on each bind; addSpaceBetweenItems adds it only to a list that
            // has none, so repeated binds do not stack decorations.
            recycler.addSpaceBetweenItems(spacing)
        }
    }

    companion object {
        val viewType = LayoutRes.eventListItem
    }
}
