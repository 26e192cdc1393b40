/*
 * Describes one budget entry with paid and estimated amounts; all fields default, so
 * BudgetEntity() has budgetId -1 and empty strings.
 */
package net.wellavik.libs.core_domain_task.domain.entities

import net.wellavik.libs.core_domain_task.domain.entities.tasklist.ImageOrButtonEntity

data class BudgetEntity(
    val budgetId: Int = -1,
    val title: String = "",
    val category: String = "",
    val editLink: ImageOrButtonEntity = ImageOrButtonEntity(),
    val paid: TitlePriceEntity = TitlePriceEntity(),
    val estimatedCost: TitlePriceEntity = TitlePriceEntity(),
)
