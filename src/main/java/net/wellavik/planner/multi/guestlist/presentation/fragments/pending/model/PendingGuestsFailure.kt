/*
 * Failure type for loading pending guests, whose only case wraps the thrown exception as its
 * cause.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.pending.model

import net.wellavik.libraries.base.classes.ErrorResponse

internal sealed class PendingGuestsFailure : ErrorResponse() {
    class ExceptionFailure(override val cause: Throwable) : PendingGuestsFailure()
}
