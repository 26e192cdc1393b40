package net.wellavik.domain.homescreen.vendorsearch.usecases

import io.reactivex.schedulers.a
import io.reactivex.t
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
    ): t<VendorSearchEntity> {
        // Search text and category go to the service unchanged; subscribing on a.b() keeps the
        // network call off the caller's thread.
        return service.getVendorsByName(
            searchText, categoryId)
            .t(a.b())
            .l { mapper.mapFrom(it) }
    }
}
