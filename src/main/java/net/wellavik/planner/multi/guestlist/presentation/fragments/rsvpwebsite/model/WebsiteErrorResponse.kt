/*
 * Screen-level errors that each wrap a Throwable cause; the view model maps bad requests to
 * ExceptionError and unexpected errors to CauseError.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpwebsite.model

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class WebsiteErrorResponse : ErrorResponse() {

    class ExceptionError(override val cause: Throwable) : WebsiteErrorResponse()

    class CauseError(override val cause: Throwable) : WebsiteErrorResponse()
}
