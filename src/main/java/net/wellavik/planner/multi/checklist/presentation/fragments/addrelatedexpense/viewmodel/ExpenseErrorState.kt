/*
 * Error the view model emits when the use case reports the expense list as not found; it keeps
 * that error as its cause.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.viewmodel

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class ExpenseErrorState : ErrorResponse() {

    data class NotFound(override val cause: Throwable? = null) : ExpenseErrorState()
}
