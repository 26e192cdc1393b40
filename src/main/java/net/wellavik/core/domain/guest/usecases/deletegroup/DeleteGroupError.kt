/*
 * Sealed ErrorResponse family for group deletion, whose open member carries the original cause.
 */
package net.wellavik.core.domain.guest.usecases.deletegroup

import net.wellavik.libraries.base.classes.ErrorResponse

internal sealed class DeleteGroupError: ErrorResponse() {
    open class DeleteGroupCauseError(override val cause: Throwable): DeleteGroupError()
}
