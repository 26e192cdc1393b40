/*
 * Shows guest events in a RecyclerView, where an event with a null id is drawn as an "add event"
 * row and any other event as a regular row. The adapter owns its list, which `setItems` replaces
 * wholesale before refreshing everything. Clicks on any row report the event id, which is null for
 * the add row.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.events

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.multi.guestlist.LayoutRes
import net.wellavik.planner.multi.guestlist.databinding.ViewHolderGuestEventAddBinding
import net.wellavik.planner.multi.guestlist.databinding.ViewHolderGuestEventBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestEvent
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

class GuestEventAdapter(
    private val items: MutableList<GuestEvent> = mutableListOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var itemClickListener: ((id: Int?) -> Unit)? = null

    private lateinit var layoutInflater: LayoutInflater

    override fun getItemCount(): Int = items.size

    /**
     * The id alone picks the row type; a list may hold several add rows if several ids are null.
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position].id == null) {
            LayoutRes.ADD_EVENT
        } else {
            LayoutRes.GUEST_EVENT
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val event = items.getOrNull(position)
        event?.let {
            (holder as? GuestEventViewHolder)?.bindEventViewHolder(it)
        }
        holder.itemView.setSafeOnClickListener {
            // Captures the event at bind time, so the add row reports null.
            itemClickListener?.invoke(event?.id)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Caches the inflater from the first parent's context and reuses it for every later row.
        if (!::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }
        // Every view type other than `GUEST_EVENT` falls through to the add-row holder.
        return if (viewType == LayoutRes.GUEST_EVENT) {
            GuestEventViewHolder(view = ViewHolderGuestEventBinding.inflate(layoutInflater, parent, false))
        } else {
            AddEventViewHolder(viewBinding = ViewHolderGuestEventAddBinding.inflate(layoutInflater, parent, false))
        }
    }

    fun GuestEventViewHolder.bindEventViewHolder(event: GuestEvent) {
        this.title = event.title
        this.setSubtitle(event.subtitle)
        this.iconUrl = event.iconUrl
    }

    fun setItems(items: List<GuestEvent>) {
        // Copies into the adapter's own list, so later changes to the caller's list are not seen.
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }
}
