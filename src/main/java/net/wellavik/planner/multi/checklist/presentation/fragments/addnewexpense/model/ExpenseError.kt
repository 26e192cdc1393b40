/*
 * Errors the add-expense screen reports. Three come from input validation in the view model and
 * two wrap use-case failures, each optionally holding its cause.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.model

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class ExpenseError : ErrorResponse() {
    data class InvalidEstimatedCost(override val cause: Throwable? = null) : ExpenseError()
    data class InvalidDescription(override val cause: Throwable? = null) : ExpenseError()
    data class CategoryNotSelected(override val cause: Throwable? = null) : ExpenseError()
    data class CategoriesNotFound(override val cause: Throwable? = null) : ExpenseError()
    data class NotSaved(override val cause: Throwable? = null) : ExpenseError()
}
