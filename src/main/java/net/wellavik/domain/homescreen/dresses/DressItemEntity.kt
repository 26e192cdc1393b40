/*
 * Holds one dress item's ID, links and an emptiness flag.
 */
package net.wellavik.domain.homescreen.dresses

data class DressItemEntity(
    val id: String,
    val url: String,
    val imageUrl: String,
    val isEmpty: Boolean
)
