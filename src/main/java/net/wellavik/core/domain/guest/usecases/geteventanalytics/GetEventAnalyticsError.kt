/*
 * Error reported when analytics for the requested event are not found, keeping the cause.
 */
package net.wellavik.core.domain.guest.usecases.geteventanalytics

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class GetEventAnalyticsError : ErrorResponse() {
    class EventAnalyticsNotFoundError(override val cause: Throwable) : GetEventAnalyticsError()
}
