/*
 * One nullable town, region or geozone search result; Serializable for Java serialization.
 */
package net.wellavik.domain.vendors.filters

import java.io.Serializable

data class FilterCitiesEntity(
    val townId: String?,
    val townName: String?,
    val regionId: String?,
    val regionName: String?,
    val geozoneId: String?,
    val geozoneName: String?,
    val resultType: String?
): Serializable
