/*
 * Builds a Koin module that registers the vendor feature's remote data source, two repositories
 * and eleven use cases as singletons, each under its interface. The three API URLs and the network
 * checker are captured by the module lambda and reach only the data source. Definitions are built
 * lazily on request, so their order here does not matter, but each get() must match a definition
 * in the modules loaded with this one, or Koin throws when it resolves.
 */
package net.wellavik.core.core_domain_vendor.di

import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.RemoteVendorDataSource
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.RemoteVendorDataSourceImpl
import net.wellavik.core.core_domain_vendor.data.repositories.SearchVendorRepositoryImpl
import net.wellavik.core.core_domain_vendor.data.repositories.VendorRepositoryImpl
import net.wellavik.core.core_domain_vendor.domain.repositories.SearchVendorRepository
import net.wellavik.core.core_domain_vendor.domain.repositories.VendorRepository
import net.wellavik.core.core_domain_vendor.usecases.addvendor.AddVendorUseCase
import net.wellavik.core.core_domain_vendor.usecases.addvendor.AddVendorUseCaseImpl
import net.wellavik.core.core_domain_vendor.usecases.getdirectorycategories.CategoriesUseCase
import net.wellavik.core.core_domain_vendor.usecases.getdirectorycategories.CategoriesUseCaseImpl
import net.wellavik.core.core_domain_vendor.usecases.getdirectorycities.CitiesUseCase
import net.wellavik.core.core_domain_vendor.usecases.getdirectorycities.CitiesUseCaseImpl
import net.wellavik.core.core_domain_vendor.usecases.getdirectoryfavourites.FavouritesUseCase
import net.wellavik.core.core_domain_vendor.usecases.getdirectoryfavourites.FavouritesUseCaseImpl
import net.wellavik.core.core_domain_vendor.usecases.getdirectoryfilters.GetDirectoryFiltersUseCase
import net.wellavik.core.core_domain_vendor.usecases.getdirectoryfilters.GetDirectoryFiltersUseCaseImpl
import net.wellavik.core.core_domain_vendor.usecases.getdirectorymessages.GetDirectoryMessagesUseCase
import net.wellavik.core.core_domain_vendor.usecases.getdirectorymessages.GetDirectoryMessagesUseCaseImpl
import net.wellavik.core.core_domain_vendor.usecases.getdirectorysuggests.GetDirectorySuggestsUseCase
import net.wellavik.core.core_domain_vendor.usecases.getdirectorysuggests.GetDirectorySuggestsUseCaseImpl
import net.wellavik.core.core_domain_vendor.usecases.getdirectoryvendorbyname.VendorByNameUseCase
import net.wellavik.core.core_domain_vendor.usecases.getdirectoryvendorbyname.VendorByNameUseCaseImpl
import net.wellavik.core.core_domain_vendor.usecases.getdirectoryvendors.VendorDirectoryUseCase
import net.wellavik.core.core_domain_vendor.usecases.getdirectoryvendors.VendorDirectoryUseCaseImpl
import net.wellavik.core.core_domain_vendor.usecases.getvendorcategories.VendorCategoryUseCase
import net.wellavik.core.core_domain_vendor.usecases.getvendorcategories.VendorCategoryUseCaseImpl
import net.wellavik.core.core_domain_vendor.usecases.searchvendorbyname.SearchVendorByNameImpl
import net.wellavik.core.core_domain_vendor.usecases.searchvendorbyname.SearchVendorByNameUseCase
import net.wellavik.libraries.base.interfaces.Validatable
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Calling this function creates nothing: the returned Module only holds definitions until it is
 * loaded into Koin.
 */
fun createVendorModule(
    coreApiUrl: String,
    toolsApiUrl: String,
    vendorsApiUrl: String,
    networkManager: Validatable,
): Module = module {
    // single keeps one instance per Koin container, built on first request; bind adds the
    // interface as a second lookup key, so requests for RemoteVendorDataSource receive this same
    // instance.
    single {
        // Only the first argument comes from the container, matched by its parameter type; the
        // three String URLs come from the function parameters, so they need no separate qualified
        // definitions.
        RemoteVendorDataSourceImpl(get(), coreApiUrl, toolsApiUrl, vendorsApiUrl, networkManager)
    } bind RemoteVendorDataSource::class

    // Each get() is resolved by the constructor's parameter type, and consumers look these up by
    // interface, so changing an implementation only means changing the class on its line.
    single { VendorRepositoryImpl(get()) } bind VendorRepository::class
    single { SearchVendorRepositoryImpl(get()) } bind SearchVendorRepository::class
    // Use cases are singletons as well, so any state inside one is shared by every consumer for
    // the life of the container.
    single { VendorCategoryUseCaseImpl(get()) } bind VendorCategoryUseCase::class
    single { AddVendorUseCaseImpl(get()) } bind AddVendorUseCase::class
    single { SearchVendorByNameImpl(get()) } bind SearchVendorByNameUseCase::class
    single { CategoriesUseCaseImpl(get()) } bind CategoriesUseCase::class
    single { VendorDirectoryUseCaseImpl(get()) } bind VendorDirectoryUseCase::class
    single { VendorByNameUseCaseImpl(get()) } bind VendorByNameUseCase::class
    single { CitiesUseCaseImpl(get()) } bind CitiesUseCase::class
    single { GetDirectoryFiltersUseCaseImpl(get()) } bind GetDirectoryFiltersUseCase::class
    single { FavouritesUseCaseImpl(get()) } bind FavouritesUseCase::class
    single { GetDirectoryMessagesUseCaseImpl(get()) } bind GetDirectoryMessagesUseCase::class
    // A new use case added here needs its own bind, or injecting it by its interface type fails
    // even though its Impl class is registered.
    single { GetDirectorySuggestsUseCaseImpl(get()) } bind GetDirectorySuggestsUseCase::class
}
