/*
 * Declares the error type reported when the new task form data cannot be provided.
 */
package net.wellavik.libs.core_domain_task.usecases.getnewtaskformdata

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class GetNewTaskFormDataError : ErrorResponse() {
    data class NotFound(override val cause: Throwable? = null) : GetNewTaskFormDataError()
}
