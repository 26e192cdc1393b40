/*
 * Filter group with a type, title, label, new flag and option items.
 */
package net.wellavik.data.network.models.vendors

data class FilterExtendedData(
    val type: String?,
    val title: String?,
    val label: String?,
    val isNew: Boolean?,
    val items: List<FilterExtendedItemData>?
)
