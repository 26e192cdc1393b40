/*
 * Holds a link whose title and url are both required and non-null.
 */
package net.wellavik.data.network.models.homescreen

data class MainLink(
	val title: String,
	val url: String
)
