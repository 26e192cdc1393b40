/*
 * Declares what the guest request screen's view model exposes: an observable view state, the full
 * and search-filtered contact lists, the currently selected guests, and the load and search
 * actions, with retry inherited from RetryListener.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest.viewmodel

import androidx.lifecycle.LiveData
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.multi.guestlist.presentation.commons.model.RSVPGuest
import net.wellavik.planner.ui.adapters.contactagenda.ContactAgendaItem
import net.wellavik.planner.ui.views.connectionerror.RetryListener

interface RsvpRequestViewContract : RetryListener {
    val state: LiveData<ViewState<*>>
    val contacts: MutableList<ContactAgendaItem>
    val filteredContacts: MutableList<ContactAgendaItem>
    val selectedGuests: List<RSVPGuest>
    fun load()
    fun search(text: String)
}
