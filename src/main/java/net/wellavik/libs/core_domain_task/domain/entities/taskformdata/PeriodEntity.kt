/*
 * Pairs a period id with its text; the id defaults to -1.
 */
package net.wellavik.libs.core_domain_task.domain.entities.taskformdata

data class PeriodEntity(
    val id: Int = -1,
    val text: String = ""
)
