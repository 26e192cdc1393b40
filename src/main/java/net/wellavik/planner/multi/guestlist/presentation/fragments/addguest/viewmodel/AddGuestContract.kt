package net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.viewmodel

import androidx.lifecycle.LiveData
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.ui.views.connectionerror.RetryListener

/**
 * What AddGuestBottomSheet asks of its view model: the guests of the list not yet in the event,
 * grouped, with search, selection and submit. Contents are AddGuestsState values.
 */
interface AddGuestContract : RetryListener {
    val state: LiveData<ViewState<*>>
    /** Guests that can be added, whatever the filter. */
    val itemCount: Int
    /** True while a search term narrows the list. */
    val isFiltering: Boolean
    fun loadGuests()
    fun filter(term: String)
    /**
     * The view model applies this to every guest that can be added, not only those the current
     * filter shows.
     */
    fun selectAll(isChecked: Boolean)
    fun deselectGuest(guest: Guest)
    /**
     * The view model does nothing when no guest is selected.
     */
    fun submit()
}
