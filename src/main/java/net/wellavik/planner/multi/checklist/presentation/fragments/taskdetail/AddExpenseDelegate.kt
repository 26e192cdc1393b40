/*
 * No-argument callback that tells the add-expense fragment to save its expense each time it is
 * invoked.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail

import net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.AddNewExpenseFragment

class AddExpenseDelegate(private val fragment: AddNewExpenseFragment) : () -> Unit {

    override fun invoke() {
        fragment.saveExpense()
    }

}
