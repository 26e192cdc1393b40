/*
 * Holds one budget entry with its id, an edit link, and paid versus estimated cost.
 */
package net.wellavik.planner.multi.checklist.presentation.commons.models

import androidx.annotation.Keep

@Keep
data class Budget(
    val budgetId: Int,
    val title: String,
    val category: String,
    val editLink: ImageOrButton,
    val paid: TitleAndPrice,
    val estimatedCost: TitleAndPrice
)
