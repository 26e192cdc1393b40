/*
 * Bundles the period and category entity lists used for a task form.
 */
package net.wellavik.libs.core_domain_task.domain.entities.taskformdata

data class TaskFormResponseEntity(
    val periods: List<PeriodEntity>,
    val categories: List<CategoryEntity>
)
