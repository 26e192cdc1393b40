/*
 * Failures for moving guests between groups; MoveGuestCauseError is a NotMoved, so checks for
 * NotMoved match both.
 */
package net.wellavik.core.domain.guest.usecases.moveguesttogroup

import net.wellavik.libraries.base.classes.ErrorResponse

internal sealed class MoveGuestError : ErrorResponse() {
    open class NotMoved(override val cause: Throwable) : MoveGuestError()
    class MoveGuestCauseError(cause: Throwable) : NotMoved(cause)
}
