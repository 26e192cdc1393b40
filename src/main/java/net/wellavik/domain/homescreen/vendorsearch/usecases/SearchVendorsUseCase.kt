package net.wellavik.domain.homescreen.vendorsearch.usecases

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.wellavik.data.network.service.homescreen.VendorService
import net.wellavik.domain.homescreen.vendorsearch.VendorSearchMapper
import net.wellavik.domain.homescreen.vendorsearch.model.VendorSearchEntity

class SearchVendorsUseCase(
    private val service: VendorService,
    private val mapper: VendorSearchMapper
) {

    fun searchVendorsByName(
        searchText: String,
        categoryId: String
    ): Single<VendorSearchEntity> {
        // Search text and category go to the service unchanged; subscribing on Schedulers.io() keeps the
        // network call off the caller's thread.
        return service.searchVendors(
            searchText, categoryId)
            .subscribeOn(Schedulers.io())
            .map { mapper.mapFrom(it) }
    }
}
