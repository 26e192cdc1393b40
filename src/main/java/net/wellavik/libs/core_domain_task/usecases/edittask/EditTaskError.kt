/*
 * Defines the error the task-editing flow reports, with an optional underlying cause.
 */
package net.wellavik.libs.core_domain_task.usecases.edittask

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class EditTaskError : ErrorResponse() {

    data class NotUpdated(
        override val cause: Throwable? = null
    ) : EditTaskError()
}
