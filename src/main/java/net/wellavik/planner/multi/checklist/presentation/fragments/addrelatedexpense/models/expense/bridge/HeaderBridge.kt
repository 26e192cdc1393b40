package net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.models.expense.bridge

/**
 * Carries the three header texts that the view model copies from the expense list.
 */
data class HeaderBridge(
        val title: String = "",
        val subtitle: String = "",
        val linkTitle: String = ""
)
