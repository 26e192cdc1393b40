/*
 * Sealed ErrorResponse family for guest deletion, whose open member carries the original cause.
 */
package net.wellavik.core.domain.guest.usecases.deleteguest

import net.wellavik.libraries.base.classes.ErrorResponse

internal sealed class DeleteGuestError: ErrorResponse() {
    open class DeleteGuestCauseError(override val cause: Throwable): DeleteGuestError()
}
