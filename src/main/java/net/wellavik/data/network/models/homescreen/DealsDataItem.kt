/*
 * Holds one deal entry's id, name, title, description and image, all nullable.
 */
package net.wellavik.data.network.models.homescreen

data class DealsDataItem(
    val id: Int?,
    val name: String?,
    val title: String?,
    val description: String?,
    val image: String?
)
