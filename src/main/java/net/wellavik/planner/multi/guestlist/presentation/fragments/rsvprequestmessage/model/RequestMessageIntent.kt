/*
 * User intents for the request message screen: no action, submitting a RequestForm, or switching
 * the CardOption.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.model

sealed class RequestMessageIntent {

    object Empty : RequestMessageIntent()
    class SubmitForm(val formInfo: RequestForm) : RequestMessageIntent()
    class ChangeMode(val mode: CardOption) : RequestMessageIntent()
}
