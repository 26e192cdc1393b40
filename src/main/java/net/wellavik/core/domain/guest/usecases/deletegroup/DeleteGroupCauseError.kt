/*
 * Concrete cause error that DeleteGroupUseCaseImpl instantiates for group deletion failures.
 */
package net.wellavik.core.domain.guest.usecases.deletegroup

internal class DeleteGroupCauseError(cause: Throwable): DeleteGroupError.DeleteGroupCauseError(cause)
