/*
 * Builds the Koin module for locations. It registers a repository backed by a remote data source
 * made from the given API URL and network manager. It also registers one use case for the country
 * list and one for city search. Each is a singleton bound to its interface.
 */
package net.wellavik.core.core_domain_locations.di

import net.wellavik.core.core_domain_locations.data.datasources.remotelocations.RemoteLocationsDataSourceImpl
import net.wellavik.core.core_domain_locations.data.repositories.LocationRepositoryImpl
import net.wellavik.core.core_domain_locations.domain.repositories.LocationRepository
import net.wellavik.core.core_domain_locations.usecases.getcountrylist.CountryListUseCase
import net.wellavik.core.core_domain_locations.usecases.getcountrylist.CountryListUseCaseImpl
import net.wellavik.core.core_domain_locations.usecases.searchcitylist.SearchCityListUseCase
import net.wellavik.core.core_domain_locations.usecases.searchcitylist.SearchCityListUseCaseImpl
import net.wellavik.libraries.base.interfaces.Validatable
import org.koin.dsl.bind
import org.koin.dsl.module

/** The form MainApplication loads the module in. */
object LocationModule {
    /**
     * The full package name is needed because an unqualified call here would resolve to this
     * member itself and recurse.
     */
    fun createModule(apiUrl: String, networkManager: Validatable) =
        net.wellavik.core.core_domain_locations.di.createModule(apiUrl, networkManager)
}

fun createModule(
    apiUrl: String,
    networkManager: Validatable
) = module {
    // Koin resolves the first get() when the singleton is first created. The data source is built
    // inline, so only the repository is registered.
    single {
        LocationRepositoryImpl(
            RemoteLocationsDataSourceImpl(
                get(),
                apiUrl,
                networkManager
            )
        )
    } bind LocationRepository::class

    // get() is resolved from this or another loaded module by the type the constructor asks for.
    single {
        CountryListUseCaseImpl(get())
    } bind CountryListUseCase::class

    single {
        SearchCityListUseCaseImpl(get())
    } bind SearchCityListUseCase::class
}
