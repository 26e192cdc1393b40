/*
 * Implements the vendor search on top of SearchedVendorService. Both calls subscribe on the IO
 * scheduler and convert the response with toEntity; they differ only in whether the filtered or
 * unfiltered endpoint is called. No observeOn is applied, so callers choose the thread that
 * receives results.
 */
package net.wellavik.domain.homescreen.keepsearchingvendors.usecase

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.wellavik.data.network.service.homescreen.SearchedVendorService
import net.wellavik.domain.homescreen.keepsearchingvendors.SearchedVendor
import net.wellavik.domain.homescreen.keepsearchingvendors.toEntity

class KeepSearchingVendorsUseCaseImpl(val service: SearchedVendorService) : KeepSearchingVendorsUseCase {

    override fun searchVendors(thumbId: String, categoryId: String): Single<SearchedVendor> {
        return service.getFilteredSearchedVendors(thumbId, categoryId)
            .subscribeOn(Schedulers.io())
            .map { it.toEntity }
    }

    override fun fetch(): Single<SearchedVendor> {
        return service.getSearchedVendors()
            .subscribeOn(Schedulers.io())
            .map { it.toEntity }
    }
}
