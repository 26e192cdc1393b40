package net.wellavik.core.domain.guest.usecases.deletelist

/**
 * Wraps the repository error as cause, keeping the original failure available to callers.
 */
internal class DeleteListCauseError(override val cause: Throwable): DeleteListError()
