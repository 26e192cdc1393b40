package net.wellavik.planner.multi.guestlist.presentation.fragments.home.viewmodel

import androidx.lifecycle.LiveData
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestEvent
import net.wellavik.planner.multi.guestlist.presentation.commons.model.MessageOptions
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.guestlist.GuestListCombiner
import net.wellavik.planner.multi.guestlist.presentation.fragments.home.model.GuestListResponse
import net.wellavik.planner.ui.views.connectionerror.RetryListener

internal interface GuestListViewModel : RetryListener, GuestListCombiner {
    val viewState: LiveData<ViewState<*>>
    val events: LiveData<List<GuestEvent>>
    /**
     * Null until the first load has finished.
     */
    val response: GuestListResponse?

    /**
     * With no arguments the list reloads with the loading view and scrolls nowhere; a guest or
     * group id scrolls the new list to that guest or group.
     */
    fun getAllGuests(refresh: Boolean = true, scrollToId: Int? = null, groupId: Int? = null)

    fun showEmailConfirmation(messageOptions: MessageOptions? = null)
}
