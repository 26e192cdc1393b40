/*
 * A task card with a title, a link, a message, a button, pending, completed and total counts, and
 * an item list, each of which may be null; it extends CardData. The counts are separate fields,
 * and nothing here ties them to the size of items.
 */
package net.wellavik.data.network.models.homescreen

data class TaskResponse(
    val title: String?,
    val link: LinkData?,
    val numPendingTasks: Int?,
    val numCompletedTasks: Int?,
    val numTotalTasks: Int?,
    val items: List<TaskItemData>?,
    val message: MessageData?,
    val button: ButtonData?
) : CardData()
