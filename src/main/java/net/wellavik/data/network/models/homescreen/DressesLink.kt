/*
 * Pairs a nullable title with a nullable url for dress links.
 */
package net.wellavik.data.network.models.homescreen

data class DressesLink(
    val title: String?,
    val url: String?
)
