/*
 * Holds one guest list counter: its title, count and type string.
 */
package net.wellavik.domain.homescreen.guestlist

data class GuestListItemEntity(
    val title: String,
    val counter: Int,
    val type: String
)
