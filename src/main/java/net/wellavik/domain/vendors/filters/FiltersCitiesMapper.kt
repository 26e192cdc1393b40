/*
 * Converts the city-search network data into FiltersCitiesEntity, copying every result field one
 * to one and passing the tracking info through.
 */
package net.wellavik.domain.vendors.filters

import net.wellavik.data.network.models.vendors.FiltersCitiesData
import net.wellavik.domain.utils.Mapper

class FiltersCitiesMapper: Mapper<FiltersCitiesData, FiltersCitiesEntity>() {

    override fun mapFrom(from: FiltersCitiesData): FiltersCitiesEntity {
        val filterItems = mutableListOf<FilterCitiesEntity>()
        // A null results list yields an empty filters list, not null.
        from.response.results?.forEach { result ->
            filterItems.add(
                FilterCitiesEntity(
                    result.townId,
                    result.townName,
                    result.regionId,
                    result.regionName,
                    result.geozoneId,
                    result.geozoneName,
                    result.resultType,
                )
            )
        }

        return FiltersCitiesEntity(filterItems, from.response.trackingInfo)
    }
}
