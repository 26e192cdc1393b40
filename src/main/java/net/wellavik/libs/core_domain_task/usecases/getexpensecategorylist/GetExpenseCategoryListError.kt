/*
 * Defines the error reported when the expense category list cannot be provided, carrying an
 * optional cause.
 */
package net.wellavik.libs.core_domain_task.usecases.getexpensecategorylist

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class GetExpenseCategoryListError : ErrorResponse() {

    data class NotFound(
        override val cause: Throwable? = null
    ) : GetExpenseCategoryListError()
}
