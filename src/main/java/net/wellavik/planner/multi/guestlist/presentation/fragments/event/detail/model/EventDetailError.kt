/*
 * Models the two failure kinds for the event detail screen, each carrying the throwable it wraps
 * as its cause.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class EventDetailError : ErrorResponse() {
    class ExceptionError(override val cause: Throwable) : EventDetailError()
    class CrashError(override val cause: Throwable) : EventDetailError()
}
