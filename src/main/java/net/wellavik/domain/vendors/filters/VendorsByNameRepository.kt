/*
 * Searches vendors by name: buildSearchQuery makes the parameter map and searchVendors sends it to
 * DirectoryService on the IO scheduler, mapping the reply to a vendor list.
 */
package net.wellavik.domain.vendors.filters

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.wellavik.data.network.models.vendors.ProvidersVendor
import net.wellavik.data.network.service.vendors.DirectoryService

class VendorsByNameRepository(private val filtersCitiesService: DirectoryService, private val mapper: VendorsByNameMapper) {

    fun searchVendors(query: Map<String, Any>): Single<List<ProvidersVendor>> {
        return filtersCitiesService.searchDirectory(query).subscribeOn(Schedulers.io()).map { mapper.mapFrom(it) }
    }

    fun buildSearchQuery(sector: String?, term: String?): Map<String, Any> {
        // Null or empty sector and term are left out, so when both are missing the map is empty.
        val query = HashMap<String, Any>()
        sector?.let { if (it.isNotEmpty()) query["id_sector"] = it }
        term?.let { if (it.isNotEmpty()) query["txtStrSearch"] = it }
        return query
    }
}
