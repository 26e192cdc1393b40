/*
 * Concrete menu error that extends DeleteMenuCause and therefore also DeleteMenuCauseError.
 */
package net.wellavik.core.domain.guest.usecases.deletemenu

internal class DeleteMenuCauseError(cause: Throwable): DeleteMenuError.DeleteMenuCause(cause)
