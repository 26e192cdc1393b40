/*
 * Lists the states the event detail screen can take: loading, showing content, editing the event
 * form, or adding a guest. Only AddGuest is a data class, so it alone compares by value, while the
 * other states compare by identity.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model

import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.GuestListGroupItem
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Banner
import net.wellavik.planner.multi.guestlist.presentation.commons.model.EventFormInfo
import net.wellavik.planner.multi.guestlist.presentation.commons.model.PendingGuestsBanner

sealed class EventDetailState {

    /**
     * loading defaults to true, so LoadingState() with no argument means loading is under way.
     */
    class LoadingState(val loading: Boolean = true) : EventDetailState()

    // pendingGuestsBanner is accepted but not kept
    class ContentState(val header: EventDetailHeader, val groupList: List<GuestListGroupItem>, val banner: Banner?, pendingGuestsBanner: PendingGuestsBanner?, val isLocked: Boolean, val canAddGuests: Boolean, val pendingCount: Int) : EventDetailState()

    class EditFormState(info: EventFormInfo) : EventDetailState()

    data class AddGuest(val groupId: Int?) : EventDetailState()

}
