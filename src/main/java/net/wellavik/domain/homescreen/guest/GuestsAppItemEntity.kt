/*
 * Holds one guest app item: a URL and an app link.
 */
package net.wellavik.domain.homescreen.guest

data class GuestsAppItemEntity(
    val url: String,
    val appLink: String
)
