/*
 * Preview error type; failed sends become ThrowableError with no cause attached.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpinvitationpreview.model

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class RsvpPreviewError : ErrorResponse() {

    class ThrowableError(override val cause: Throwable? = null) : RsvpPreviewError()
}
