/*
 * Error returned by list editing when the repository reports NotFound or BadRequest.
 */
package net.wellavik.core.domain.guest.usecases.editlist

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class EditListError : ErrorResponse() {
    class EditListCause(override val cause: Throwable) : EditListError()
}
