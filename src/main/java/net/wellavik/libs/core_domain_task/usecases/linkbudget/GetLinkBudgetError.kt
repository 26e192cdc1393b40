/*
 * Declares the single failure a budget link reports: NotLinked, with an optional cause.
 */
package net.wellavik.libs.core_domain_task.usecases.linkbudget

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class GetLinkBudgetError : ErrorResponse() {
    data class NotLinked(override val cause: Throwable? = null) : GetLinkBudgetError()
}
