/*
 * Content payload emitted once the invitation has been sent.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpinvitationpreview.model

sealed class PreviewAction {
    object ContentReady : PreviewAction()
}
