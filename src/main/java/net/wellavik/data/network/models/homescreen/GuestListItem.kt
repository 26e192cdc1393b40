/*
 * One guest list row with nullable title, integer num and type.
 */
package net.wellavik.data.network.models.homescreen

data class GuestListItem(
    val title: String?,
    val num: Int?,
    val type: String?
)
