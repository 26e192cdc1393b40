/*
 * Holds one task row, and every field, even the Int id, may be null.
 */
package net.wellavik.data.network.models.homescreen

data class TaskItemData(
    val id: Int?,
    val name: String?,
    val description: String?,
    val category: String?,
    val status: String?,
    val period: String?,
    val detailUrl: String?
)
