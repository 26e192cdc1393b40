package net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.models.expense.bridge

/**
 * Holds the header texts and one parent row model for each category.
 */
data class ExpenseListBridge(
    val header: HeaderBridge,
    val categories: List<ExpenseBridgeModel>
)
