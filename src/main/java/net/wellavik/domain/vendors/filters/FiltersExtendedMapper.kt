/*
 * Converts extended-filter network data into FiltersExtendedEntity, mapping each filter group and,
 * through mapItems, its items field by field; tracking info passes through unchanged.
 */
package net.wellavik.domain.vendors.filters

import net.wellavik.data.network.models.vendors.FilterExtendedItemData
import net.wellavik.data.network.models.vendors.FiltersExtendedData
import net.wellavik.domain.utils.Mapper

class FiltersExtendedMapper : Mapper<FiltersExtendedData, FiltersExtendedEntity>() {

    fun mapItems(items: List<FilterExtendedItemData>?): List<FilterExtendedItemEntity>? {
        // Null items stay null here, whereas mapFrom turns null results or filters into an empty
        // list.
        return items?.map { item ->
            FilterExtendedItemEntity(
                item.type,
                item.title,
                item.value,
                item.selected,
            )
        }
    }

    override fun mapFrom(from: FiltersExtendedData): FiltersExtendedEntity {
        val filterItems = mutableListOf<FilterExtendedEntity>()
        from.response.results?.filters?.forEach { filter ->
            filterItems.add(FilterExtendedEntity(filter.type, filter.title, filter.isNew, mapItems(filter.items)))
        }
        return FiltersExtendedEntity(filterItems, from.response.trackingInfo)
    }
}
