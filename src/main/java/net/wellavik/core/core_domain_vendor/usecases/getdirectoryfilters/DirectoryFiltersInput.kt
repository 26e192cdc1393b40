package net.wellavik.core.core_domain_vendor.usecases.getdirectoryfilters

/**
 * The category and place whose filters are asked for; execute converts it into a FiltersQueryInput.
 */
class DirectoryFiltersInput(
    val sectorId: String,
    val groupId: String,
    val cityId: String,
    val regionId: String,
    val provinceId: String,
    val geoZoneId: String,
    val isBroadSearch: Boolean,
)
