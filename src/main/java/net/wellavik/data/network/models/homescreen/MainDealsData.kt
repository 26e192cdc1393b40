/*
 * Holds a non-null list of deal items, whose entries may be null, plus one required link.
 */
package net.wellavik.data.network.models.homescreen

data class MainDealsData (
	val items: List<MainDealsItems?>,
	val link: MainLink
)
