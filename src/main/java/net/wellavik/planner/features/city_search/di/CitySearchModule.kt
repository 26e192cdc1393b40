/*
 * Koin module for city search. The view model gets countryId as an injection parameter and its use
 * case from the graph. It can also be resolved as CitySearchContract. Each request for an adapter
 * builds a new one.
 */
package net.wellavik.planner.features.city_search.di

import net.wellavik.planner.features.city_search.adapter.CityAdapter
import net.wellavik.planner.features.city_search.viewmodel.CitySearchContract
import net.wellavik.planner.features.city_search.viewmodel.CitySearchViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

val CITY_SEARCH_MODULE = module {
    viewModel { (countryId: String) -> CitySearchViewModel(countryId, get()) } bind CitySearchContract::class
    factory { CityAdapter() }
}

/** The form MainApplication loads it in. */
object CitySearchModule {
    val citySearchModule = CITY_SEARCH_MODULE
}
