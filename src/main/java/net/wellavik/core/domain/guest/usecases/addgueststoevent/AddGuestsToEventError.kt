/*
 * Error type for a rejected add-guests-to-event request, whose cause is the throwable it wraps.
 */
package net.wellavik.core.domain.guest.usecases.addgueststoevent

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class AddGuestsToEventError : ErrorResponse() {
    class AddGuestsToEventRejected(private val error: Throwable) : AddGuestsToEventError() {
        override val cause: Throwable?
            get() = error
    }
}
