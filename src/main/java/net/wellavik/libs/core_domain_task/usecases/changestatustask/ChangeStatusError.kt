/*
 * Defines the use-case error for a task status change that failed, with an optional cause.
 */
package net.wellavik.libs.core_domain_task.usecases.changestatustask

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class ChangeStatusError : ErrorResponse() {
    data class NotChanged(override val cause: Throwable? = null) : ChangeStatusError()
}
