/*
 * Exposes the event id and view state, and sends invitations to the chosen guest ids.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpinvitationpreview.viewmodel

import androidx.lifecycle.LiveData

import net.wellavik.libraries.base.classes.ViewState

interface RsvpInvitationPreviewContract {

    val eventId: Int?
    val viewState: LiveData<ViewState<*>>
    fun sendInvitation(guestIdList: List<Int>)
}
