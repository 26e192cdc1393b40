/*
 * One filter option; the Kotlin constructor defaults selected to false.
 */
package net.wellavik.data.network.models.vendors

data class FilterExtendedItemData(
    val type: String?,
    val title: String?,
    val value: String?,
    val selected: Boolean? = false,
)
