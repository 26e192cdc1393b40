/*
 * Concrete cause error that DeleteGuestUseCaseImpl instantiates for every guest deletion failure.
 */
package net.wellavik.core.domain.guest.usecases.deleteguest

internal class DeleteGuestCauseError(cause: Throwable): DeleteGuestError.DeleteGuestCauseError(cause)
