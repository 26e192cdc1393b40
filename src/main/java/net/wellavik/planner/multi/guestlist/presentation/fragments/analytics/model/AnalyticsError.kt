/*
 * Closed set of analytics failures; each subclass overrides cause with the Throwable it wraps, so
 * callers can match on them exhaustively.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.model

import net.wellavik.libraries.base.classes.ErrorResponse

/** Errores que puede emitir la feature. */
sealed class AnalyticsError : ErrorResponse() {
    class ApiFailure(override val cause: Throwable) : AnalyticsError()
    class DataFailure(override val cause: Throwable) : AnalyticsError()
}
