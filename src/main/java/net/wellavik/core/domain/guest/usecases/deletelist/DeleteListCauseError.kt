/*
 * Concrete cause error that DeleteListUseCaseImpl instantiates for list removal failures.
 */
package net.wellavik.core.domain.guest.usecases.deletelist

internal class DeleteListCauseError(cause: Throwable): DeleteListError.DeleteListCauseError(cause)
