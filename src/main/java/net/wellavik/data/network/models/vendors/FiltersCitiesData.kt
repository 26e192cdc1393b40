/*
 * Wraps the cities filter payload in a single non-null response field.
 */
package net.wellavik.data.network.models.vendors

data class FiltersCitiesData(
    val response: FiltersCitiesResponse
)
