/*
 * Error reported when deleting a task fails, with its cause if any.
 */
package net.wellavik.libs.core_domain_task.usecases.deletetask

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class DeleteTaskError : ErrorResponse() {
    data class NotDeleted(override val cause: Throwable? = null) : DeleteTaskError()
}
