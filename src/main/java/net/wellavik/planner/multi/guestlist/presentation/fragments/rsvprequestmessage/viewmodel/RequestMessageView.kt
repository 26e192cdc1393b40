/*
 * Contract between the RSVP request-message screen and its state holder: the screen observes
 * viewState, edits message and subject, and asks for loading, mode changes and sending.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.viewmodel

import androidx.lifecycle.LiveData
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.multi.guestlist.presentation.commons.model.WeddingInfo
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.model.CardOption
import net.wellavik.planner.ui.views.connectionerror.RetryListener

/**
 * Retry requests from RetryListener are part of this contract too.
 */
interface RequestMessageView : RetryListener {
    val viewState: LiveData<ViewState<*>>
    val weddingInfo: WeddingInfo?
    var message: String
    var subject: String?

    fun loadRequestForm()
    fun sendInvitation()
    fun setMessageMode(messageMode: CardOption)
}
