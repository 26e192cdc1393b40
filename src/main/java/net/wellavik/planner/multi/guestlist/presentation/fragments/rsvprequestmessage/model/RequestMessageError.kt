/*
 * Request message errors as ErrorResponse subtypes with a nullable cause; SendCauseError and
 * CauseError must be given one, while SaveCauseError and LoadCauseError default it to null.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.model

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class RequestMessageError : ErrorResponse() {

    class SendCauseError(override val cause: Throwable?) : RequestMessageError()
    class SaveCauseError(override val cause: Throwable? = null) : RequestMessageError()
    class LoadCauseError(override val cause: Throwable? = null) : RequestMessageError()
    class CauseError(override val cause: Throwable?) : RequestMessageError()
}
