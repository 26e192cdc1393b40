/*
 * Defines the only error AddNoteUseCase reports, wrapping an optional underlying cause.
 */
package net.wellavik.libs.core_domain_task.usecases.addnote

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class AddNoteErrorResponse : ErrorResponse() {
    data class NotAdded(
        override val cause: Throwable? = null
    ): AddNoteErrorResponse()
}
