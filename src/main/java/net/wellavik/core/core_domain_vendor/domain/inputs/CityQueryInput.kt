package net.wellavik.core.core_domain_vendor.domain.inputs

/**
 * Query of the directory's filter cities (GET directory/filters/cities).
 */
class CityQueryInput(
    val countryId: Int? = null,
    val searchText: String? = null,
    val userId: String? = null
)
