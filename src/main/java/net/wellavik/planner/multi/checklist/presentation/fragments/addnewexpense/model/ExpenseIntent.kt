/*
 * Content payload posted when a category is picked; null means none.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.model

sealed class ExpenseIntent {
    data class ExpenseCategorySelected(val expenseCategory: ExpenseCategory?) : ExpenseIntent()
}
