/*
 * Result type requested from the add-expense use case; carries only a budget id.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.model

import androidx.annotation.Keep

@Keep
data class Budget(val budgetId: Int)
