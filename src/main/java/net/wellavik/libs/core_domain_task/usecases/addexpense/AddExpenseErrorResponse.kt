/*
 * Defines the only error a caller of AddExpenseUseCase receives, wrapping an optional underlying
 * cause.
 */
package net.wellavik.libs.core_domain_task.usecases.addexpense

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class AddExpenseErrorResponse : ErrorResponse() {
    data class NotAdded(
        override val cause: Throwable? = null
    ): AddExpenseErrorResponse()
}
