/*
 * Sealed ErrorResponse family for list deletion, whose open member carries the original cause.
 */
package net.wellavik.core.domain.guest.usecases.deletelist

import net.wellavik.libraries.base.classes.ErrorResponse

internal sealed class DeleteListError: ErrorResponse() {
    open class DeleteListCauseError(override val cause: Throwable): DeleteListError()
}
