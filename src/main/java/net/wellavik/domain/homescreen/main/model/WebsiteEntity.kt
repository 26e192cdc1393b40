/*
 * Holds a website's title and url, with a flag for whether it is highlighted.
 */
package net.wellavik.domain.homescreen.main.model

data class WebsiteEntity(val title: String, val url: String, val highlighted: Boolean)
