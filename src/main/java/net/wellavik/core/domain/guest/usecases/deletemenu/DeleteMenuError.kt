/*
 * Sealed ErrorResponse family for menu deletion; DeleteMenuCause only forwards its cause to
 * DeleteMenuCauseError, which exposes it.
 */
package net.wellavik.core.domain.guest.usecases.deletemenu

import net.wellavik.libraries.base.classes.ErrorResponse

internal sealed class DeleteMenuError: ErrorResponse() {
    open class DeleteMenuCauseError(override val cause: Throwable): DeleteMenuError()
    open class DeleteMenuCause(cause: Throwable): DeleteMenuCauseError(cause)
}
