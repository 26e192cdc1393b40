/*
 * Extends the contact agenda list with an RSVP guest row for view type 1 and leaves all other
 * types to the base adapter. When binding such a row, it gives the holder a click action chosen
 * per guest. Guests with an email get the shared selection callback, and those without get
 * onAddEmail.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.wellavik.planner.multi.guestlist.R
import net.wellavik.planner.multi.guestlist.databinding.ViewHolderRsvpGuestBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.model.RSVPGuest
import net.wellavik.planner.ui.adapters.contactagenda.ContactAgendaAdapter
import net.wellavik.planner.ui.adapters.contactagenda.ContactAgendaItem

internal class RsvpGuestAdapter(
    items: List<ContactAgendaItem>,
    onContactSelected: () -> Unit,
    private val onAddEmail: (RSVPGuest) -> Unit
) : ContactAgendaAdapter(items, onContactSelected) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 1) {
            val binding = ViewHolderRsvpGuestBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            RsvpGuestViewHolder(binding).apply {
                with(binding) {
                    ivCheck.checkedResource = R.drawable.ic_check_selected
                }
            }
        } else {
            super.onCreateViewHolder(parent, viewType)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // A row bound to an RsvpGuestViewHolder whose item is not an RSVPGuest is left unbound.
        if (holder is RsvpGuestViewHolder) {
            (item as? RSVPGuest)?.let { contact ->
                // Guests without an email ask for one instead of being selected.
                holder.bind(
                    contact,
                    onContactSelected.takeIf { contact.email.isNotEmpty() } ?: { contact.run(onAddEmail) }
                )
            }
        } else {
            super.onBindViewHolder(holder, position)
        }
    }
}
