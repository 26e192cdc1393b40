/*
 * Declares the error type the expense list fetch reports when expenses are not found.
 */
package net.wellavik.libs.core_domain_task.usecases.getexpenselist

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class GetExpenseListError : ErrorResponse() {
    data class NotFound(override val cause: Throwable? = null) : GetExpenseListError()
}
