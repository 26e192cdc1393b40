/*
 * Content payload for a successful load: the header texts and the category parent rows, each
 * already carrying its budget children, ready for the adapter.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.viewmodel

import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.models.expense.bridge.ExpenseBridgeModel
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.models.expense.bridge.HeaderBridge

sealed class ExpenseState {

    data class ExpensesReceived(val header: HeaderBridge, val categories: List<ExpenseBridgeModel>) : ExpenseState()
}
