/*
 * Declares the error type reported when postponed task information cannot be provided.
 */
package net.wellavik.libs.core_domain_task.usecases.getpostponedtaskinfo

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class GetPostponedTaskInfoError : ErrorResponse() {
    data class NotFound(override val cause: Throwable? = null) : GetPostponedTaskInfoError()
}
