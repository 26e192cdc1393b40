/*
 * Declares the vendor search: an unfiltered fetch inherited from DataSource, plus a search
 * filtered by thumb and category.
 */
package net.wellavik.domain.homescreen.keepsearchingvendors.usecase

import io.reactivex.Single
import net.wellavik.domain.DataSource
import net.wellavik.domain.homescreen.keepsearchingvendors.SearchedVendor

interface KeepSearchingVendorsUseCase : DataSource<SearchedVendor> {
    fun searchVendors(thumbId: String, categoryId: String): Single<SearchedVendor>
}
