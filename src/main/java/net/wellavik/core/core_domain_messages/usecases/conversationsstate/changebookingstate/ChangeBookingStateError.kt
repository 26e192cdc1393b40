/*
 * Error reported when the repository rejects a booking change as a bad request.
 */
package net.wellavik.core.core_domain_messages.usecases.conversationsstate.changebookingstate

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class ChangeBookingStateError : ErrorResponse() {
    class StateNotChanged(override val cause: Throwable? = null) : ChangeBookingStateError()
}
