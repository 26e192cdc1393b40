/*
 * Content state for the request screen; it carries no data of its own.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest.model

sealed class RsvpRequestState {
    object Empty : RsvpRequestState()
}
