/*
 * Error reported when deleting a note fails, with its cause if any.
 */
package net.wellavik.libs.core_domain_task.usecases.deletenote

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class DeleteNoteError : ErrorResponse() {
    data class NotDeleted(override val cause: Throwable? = null) : DeleteNoteError()
}
