/*
 * Holds a nullable url alongside a nullable app link for guests.
 */
package net.wellavik.data.network.models.homescreen

data class GuestsItemData(
    val url: String?,
    val appLink: String?
)
