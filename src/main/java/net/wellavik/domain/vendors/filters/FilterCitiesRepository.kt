package net.wellavik.domain.vendors.filters

import io.reactivex.t
import net.wellavik.data.network.service.vendors.DirectoryService

class FilterCitiesRepository(
    private val filtersCitiesService: DirectoryService,
    private val mapper: FiltersCitiesMapper
) {

    /**
     * The service call is subscribed on the io.reactivex.schedulers.a.b() scheduler, and the
     * mapping runs downstream of it.
     */
    fun fetchCities(query: String): t<FiltersCitiesEntity> {
        return filtersCitiesService.filtersCities(query).t(io.reactivex.schedulers.a.b()).l { mapper.mapFrom(it) }
    }
}
