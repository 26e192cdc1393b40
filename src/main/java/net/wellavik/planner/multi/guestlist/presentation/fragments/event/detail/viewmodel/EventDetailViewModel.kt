package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.viewmodel

import androidx.lifecycle.LiveData
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.guestlist.GuestListCombiner
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model.EventDetailResponse
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model.EventDetailViewType
import net.wellavik.planner.ui.views.connectionerror.RetryListener

/**
 * Screen contract for the event detail view, combining retry handling from RetryListener with
 * guest list combining.
 */
interface EventDetailViewModel : RetryListener, GuestListCombiner {

    /**
     * Both scroll targets default to null, and the loading view shows by default.
     */
    fun getDetail(showLoading: Boolean = true, addedGuestId: Int? = null, movedGroupId: Int? = null)

    fun reload()

    /**
     * Nullable, so callers must handle the case where no detail response is held.
     */
    val response: EventDetailResponse?

    val tabs: LiveData<List<EventDetailViewType>>

    val viewTypeState: LiveData<EventDetailViewType>

    val viewState: LiveData<ViewState<*>>

    fun onViewTypeSelected(viewType: EventDetailViewType)

    /**
     * Called when a freshly loaded list is shown, so the tab row is rebuilt around the selected tab.
     */
    fun unlock()

    /**
     * Moves the given guests to the entry identified by targetId.
     */
    fun moveGuestsToList(movableGuests: List<Guest>, targetId: Int)

    fun moveGuestsToMenu(movableGuests: List<Guest>, targetId: Int)
}
