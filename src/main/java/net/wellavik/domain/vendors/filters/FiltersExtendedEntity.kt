package net.wellavik.domain.vendors.filters

import net.wellavik.data.base.TrackingInfo

/**
 * FiltersExtendedMapper always fills filters with a list, possibly empty.
 */
data class FiltersExtendedEntity(
    val filters: List<FilterExtendedEntity>?,
    val trackingInfo: TrackingInfo?,
)
