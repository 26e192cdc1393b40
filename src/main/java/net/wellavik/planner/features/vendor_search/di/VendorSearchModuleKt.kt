/*
 * Registers this feature's Koin bindings. The view model needs a Boolean parameter, which it
 * receives as initiallyHired, and it gets both use cases from the graph. It is also bound to
 * VendorSearchContract, so it can be resolved by that type. The adapter is a factory, so every
 * request builds a new instance from two positional strings.
 */
package net.wellavik.planner.features.vendor_search.di

import net.wellavik.core.core_domain_vendor.usecases.addvendor.AddVendorUseCase
import net.wellavik.core.core_domain_vendor.usecases.searchvendorbyname.SearchVendorByNameUseCase
import net.wellavik.planner.features.vendor_search.adapter.VendorSearchAdapter
import net.wellavik.planner.features.vendor_search.viewmodel.VendorSearchContract
import net.wellavik.planner.features.vendor_search.viewmodel.VendorSearchViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

internal val vendorSearchModule = module {
    viewModel { (canSearchVendors: Boolean) ->
        VendorSearchViewModel(
            initiallyHired = canSearchVendors,
            searchVendorByNameUseCase = get<SearchVendorByNameUseCase>(),
            addVendorUseCase = get<AddVendorUseCase>()
        )
    } bind VendorSearchContract::class
    // The first string is the not-found text and the second is the button text.
    factory { (notFoundText: String, notFoundButtonText: String) ->
        VendorSearchAdapter(
            notFoundText = notFoundText,
            notFoundButtonText = notFoundButtonText
        )
    } bind VendorSearchAdapter::class
}
