/*
 * Defines the error the task-list flow reports when no list is found, with an optional cause.
 */
package net.wellavik.libs.core_domain_task.usecases.getalltasks

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class GetAllTasksError : ErrorResponse() {

    data class NotFound(
        override val cause: Throwable? = null
    ) : GetAllTasksError()
}
