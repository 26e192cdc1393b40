/*
 * Wraps any edit-table failure's cause in the one error type returned to callers.
 */
package net.wellavik.core.domain.guest.usecases.edittable

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class EditTableError: ErrorResponse() {

    class CauseError(override val cause: Throwable): EditTableError()
}
