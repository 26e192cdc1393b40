package net.wellavik.planner.multi.guestlist.presentation.fragments.home.viewmodel

import androidx.lifecycle.LiveData
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestEvent
import net.wellavik.planner.multi.guestlist.presentation.commons.model.MessageOptions
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.guestlist.GuestListCombiner
import net.wellavik.planner.multi.guestlist.presentation.fragments.home.model.GuestListResponse
import net.wellavik.planner.ui.views.connectionerror.RetryListener

internal interface GuestListViewModel : RetryListener, GuestListCombiner {
    val viewState: LiveData<ViewState>
    val events: LiveData<List<GuestEvent>>
    /**
     * Non-null, so reading it before any load has finished is the implementation's concern.
     */
    val response: GuestListResponse

    /**
     * With no arguments, only dashboard data is loaded and neither group nor event filtering
     * applies.
     */
    fun getAllGuests(onlyDashboard: Boolean = true, groupId: Int? = null, eventId: Int? = null)

    fun getEmailConfirmation(options: MessageOptions? = null)
}
