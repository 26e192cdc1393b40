/*
 * Error returned when the event JSON repository reports NotFound, keeping the original cause.
 */
package net.wellavik.core.domain.guest.usecases.gettrackinginfoforsharescreen

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class TrackingInfoError : ErrorResponse() {
    class TrackingInfoNotFoundError(override val cause: Throwable?) : TrackingInfoError()
}
