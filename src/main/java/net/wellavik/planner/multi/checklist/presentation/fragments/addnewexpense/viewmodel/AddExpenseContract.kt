/*
 * Operations the add-expense screen calls on its view model. Every function returns nothing, so
 * outcomes arrive only as ViewState values on viewState.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.viewmodel

import androidx.lifecycle.LiveData
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.model.ExpenseCategory

interface AddExpenseContract {
    val viewState: LiveData<ViewState<*>>

    fun saveExpense(title: String, estimatedCost: Float)
    fun loadCategories()
    fun selectCategory(expenseCategory: ExpenseCategory?)
}
