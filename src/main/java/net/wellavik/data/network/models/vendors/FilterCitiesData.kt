/*
 * Location filter entry pairing ids with names for a town, geozone and region.
 */
package net.wellavik.data.network.models.vendors

data class FilterCitiesData(
    val home: Boolean?,
    val townId: String?,
    val townName: String?,
    val geozoneId: String?,
    val geozoneName: String?,
    val regionId: String?,
    val regionName: String?,
    val resultType: String?
)
