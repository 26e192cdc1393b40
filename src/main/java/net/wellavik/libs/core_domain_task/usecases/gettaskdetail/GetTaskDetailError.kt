/*
 * Declares the single failure a task-detail lookup reports: NotFound, carrying an optional cause.
 */
package net.wellavik.libs.core_domain_task.usecases.gettaskdetail

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class GetTaskDetailError : ErrorResponse() {
    data class NotFound(override val cause: Throwable? = null) : GetTaskDetailError()
}
