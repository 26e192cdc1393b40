/*
 * Pairs a category id with its text; both fields have defaults.
 */
package net.wellavik.libs.core_domain_task.domain.entities.taskformdata

data class CategoryEntity(
    val id: Int = 0,
    val text: String = ""
)
