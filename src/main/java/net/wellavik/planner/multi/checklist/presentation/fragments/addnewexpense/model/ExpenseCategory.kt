/*
 * Expense category tied to a budget id; toString yields only its title.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.model

import androidx.annotation.Keep

@Keep
data class ExpenseCategory(val budgetId: Int, val title: String) {
    override fun toString() = title

}
