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
     * Both filters default to null, and reload defaults to true.
     */
    fun getDetail(reload: Boolean = true, listId: Int? = null, statusId: Int? = null)

    fun reload()

    /**
     * Nullable, so callers must handle the case where no detail response is held.
     */
    fun getResponse(): EventDetailResponse?

    fun getDetailViewTypes(): LiveData<List<EventDetailViewType>>

    fun getDetailViewType(): LiveData<EventDetailViewType>

    fun getViewState(): LiveData<ViewState>

    fun onViewTypeSelected(viewType: EventDetailViewType)

    /**
     * Moves the given guests to the entry identified by targetId.
     */
    fun moveGuests(movableGuests: List<Guest>, targetId: Int)

    fun removeGuests(deletableGuests: List<Guest>, targetId: Int)
}
