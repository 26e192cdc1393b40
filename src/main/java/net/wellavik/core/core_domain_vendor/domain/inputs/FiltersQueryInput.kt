package net.wellavik.core.core_domain_vendor.domain.inputs

/**
 * Query of the directory filters (GET directory/filters) for a category and a place.
 */
class FiltersQueryInput(
    val sectorId: String? = null,
    val groupId: String? = null,
    val cityId: String? = null,
    val regionId: String? = null,
    val provinceId: String? = null,
    val geoZoneId: String? = null,
    val isBroadSearch: Boolean = false
)
