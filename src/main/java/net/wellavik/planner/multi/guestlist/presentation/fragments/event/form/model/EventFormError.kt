/*
 * Errors the event form can report; each one optionally carries the underlying Throwable as its
 * cause, which defaults to null.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.model

import net.wellavik.libraries.base.classes.ErrorResponse

internal sealed class EventFormError : ErrorResponse() {
    data class InvalidEventName(override val cause: Throwable? = null) : EventFormError()

    data class EventNotSaved(override val cause: Throwable? = null) : EventFormError()

    data class EventNotRemoved(override val cause: Throwable? = null) : EventFormError()
}
