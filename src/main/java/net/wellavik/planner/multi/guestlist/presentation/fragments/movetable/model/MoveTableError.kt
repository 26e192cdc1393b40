/*
 * NotSelected marks a move tried with no table chosen; NotMoved carries the failed move's error as
 * its cause.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.model

import net.wellavik.libraries.base.classes.ErrorResponse

/**
 * Error definition for MoveTable flow errors.
 */
sealed class MoveTableError : ErrorResponse() {
    data class NotSelected(override val cause: Throwable? = null) : MoveTableError()
    data class NotMoved(override val cause: Throwable? = null) : MoveTableError()
}
