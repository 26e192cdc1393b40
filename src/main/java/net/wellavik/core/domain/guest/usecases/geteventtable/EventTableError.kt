/*
 * Error family for the event table use case; NotFound's cause defaults to null when omitted.
 */
package net.wellavik.core.domain.guest.usecases.geteventtable

import net.wellavik.libraries.base.classes.ErrorResponse

internal sealed class EventTableError : ErrorResponse() {
    @Suppress("ClassNaming")
    internal data class NotFound(override val cause: Throwable? = null) : EventTableError()
}
