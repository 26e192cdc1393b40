package net.wellavik.domain.vendors.filters

import net.wellavik.data.base.TrackingInfo

/**
 * filters is nullable in the type, but FiltersCitiesMapper always sets a list.
 */
data class FiltersCitiesEntity(
    val filters: List<FilterCitiesEntity>?,
    val trackingInfo: TrackingInfo?,
)
