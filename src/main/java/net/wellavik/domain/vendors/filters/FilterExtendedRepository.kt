/*
 * Builds query maps for the extended-filter request and runs it. buildQuery merges extra
 * parameters with sector, group, search breadth and location ids; fetchFilters pulls five keys out
 * of such a map as single-item lists, calls the service on the IO scheduler and maps the reply
 * with FiltersExtendedMapper.
 */
package net.wellavik.domain.vendors.filters

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.wellavik.data.network.models.vendors.ProvidersCity
import net.wellavik.data.network.service.vendors.ExtendedFiltersService

class FilterExtendedRepository(private val filtersExtendedService: ExtendedFiltersService, private val mapper: FiltersExtendedMapper) {

    // Keys passed to the service as separate parameters instead of inside the query map
    private val filterKeys = arrayOf("faqs", "availability", "popularPriceRange", "capacityRange", "diversity")

    fun fetchFilters(query: Map<String, String?>): Single<FiltersExtendedEntity> {
        // Works on a copy, so the caller's map keeps its keys; for example {faqs=1, id_sector=5}
        // sends listOf("1") first, null for the other four, and {id_sector=5} as the map.
        val queryMap = HashMap(query)
        return filtersExtendedService.getExtendedFilters(
            queryMap.remove(filterKeys[0])?.let { listOf(it) },
            queryMap.remove(filterKeys[1])?.let { listOf(it) },
            queryMap.remove(filterKeys[2])?.let { listOf(it) },
            queryMap.remove(filterKeys[3])?.let { listOf(it) },
            queryMap.remove(filterKeys[4])?.let { listOf(it) },
            queryMap as Map<String, String>
        ).subscribeOn(Schedulers.io()).map { mapper.mapFrom(it) }
    }

    fun buildQuery(
        extra: Map<String, String?>,
        sector: String?,
        group: String?,
        isBroad: String?,
        localization: ProvidersCity?,
    ): Map<String, String?> {
        val query = HashMap(extra)

        sector?.let { if (it.isNotEmpty()) query["id_sector"] = it }
        group?.let { if (it.isNotEmpty()) query["id_grupo"] = it }
        // Unlike sector and group, an empty isBroad value is still added.
        isBroad?.let { query["isBroadSearch"] = it }

        localization?.townId?.let { if (it.isNotEmpty()) query["id_poblacion"] = it }
        localization?.regionId?.let {
            if (it.isNotEmpty()) {
                // A region id starting with "r_" goes under id_region and any other under
                // id_provincia, so "r_12" gives id_region and "28" gives id_provincia.
                query[if (it.startsWith("r_")) "id_region" else "id_provincia"] = it
            }
        }
        localization?.geoPreferencesId?.let { if (it.isNotEmpty()) query["prefGeoIpId"] = it }

        return query
    }
}
