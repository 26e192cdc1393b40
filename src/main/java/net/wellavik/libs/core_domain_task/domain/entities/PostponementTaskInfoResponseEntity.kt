package net.wellavik.libs.core_domain_task.domain.entities

/**
 * Texts describing the postponement of a task.
 *
 * @property title Heading.
 * @property description Short description below the title.
 * @property taskList List of text points.
 * @property buttonTitle Button title.
 */
class PostponementTaskInfoResponseEntity(
    val title: String,
    val description: String,
    val taskList: List<String>,
    val buttonTitle: String,
)
