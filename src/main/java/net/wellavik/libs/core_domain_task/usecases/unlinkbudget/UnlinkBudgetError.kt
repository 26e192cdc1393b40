/*
 * Errors the budget-unlinking use case reports; NotUnlinked carries an optional underlying cause.
 */
package net.wellavik.libs.core_domain_task.usecases.unlinkbudget

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class UnlinkBudgetError : ErrorResponse() {
    data class NotUnlinked(
        override val cause: Throwable? = null
    ) : UnlinkBudgetError()
}
