/*
 * Data model for the related-expense list. A titled list holds categories, and each category holds
 * budgets identified by budgetId, the value that budget rows report on click.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.models.expense

import androidx.annotation.Keep

@Keep
data class ExpenseList(
    val title: String = "",
    val subtitle: String = "",
    val linkTitle: String = "",
    val categories: List<Category> = listOf()
) {
    @Keep
    data class Category(
        val title: String,
        val budgets: List<Budget>
    )
    @Keep
    data class Budget(
        val budgetId: Int,
        val title: String
    )
}
