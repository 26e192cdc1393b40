package net.wellavik.domain.vendors.filters

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.wellavik.data.network.service.vendors.DirectoryService

class FilterCitiesRepository(
    private val filtersCitiesService: DirectoryService,
    private val mapper: FiltersCitiesMapper
) {

    /**
     * The service call is subscribed on the Schedulers.io() scheduler, and the
     * mapping runs downstream of it.
     */
    fun fetchCities(query: String): Single<FiltersCitiesEntity> {
        return filtersCitiesService.getFiltersCities(query).subscribeOn(Schedulers.io()).map { mapper.mapFrom(it) }
    }
}
