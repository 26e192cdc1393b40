/*
 * Builds a Koin module that wires the deals feature from the use cases down to the remote data
 * source. Use cases get a new instance on each request, while the repository and data source are
 * each shared for the module's lifetime. Only the URL and Validatable are captured from the
 * arguments, and the HttpClient must already be in the Koin graph.
 */
package net.wellavik.core.core_domain_deal.di

import net.wellavik.core.core_domain_deal.data.datasources.remote.DealsRemoteDataSource
import net.wellavik.core.core_domain_deal.data.datasources.remote.DealsRemoteDataSourceImpl
import net.wellavik.core.core_domain_deal.data.repositories.DealsRepositoryImpl
import net.wellavik.core.core_domain_deal.domain.repositories.DealsRepository
import net.wellavik.core.core_domain_deal.usecases.getalldeals.GetAllDealsUseCase
import net.wellavik.core.core_domain_deal.usecases.getalldeals.GetAllDealsUseCaseImpl
import net.wellavik.core.core_domain_deal.usecases.subscribedeals.SubscribeDealsUseCase
import net.wellavik.core.core_domain_deal.usecases.subscribedeals.SubscribeDealsUseCaseImpl
import net.wellavik.libraries.base.interfaces.Validatable
import net.wellavik.libraries.httpclient.client.HttpClient
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

fun createDealsModule(
    apiUrl: String,
    networkManager: Validatable
): Module = module {
    // A factory makes a fresh use case per injection, and bind lets callers ask for the interface
    // type instead of the implementation.
    factory { GetAllDealsUseCaseImpl(repository = get()) } bind GetAllDealsUseCase::class
    factory { SubscribeDealsUseCaseImpl(repository = get()) } bind SubscribeDealsUseCase::class
    // A single instance shared by both use cases; get() finds the data source through its bind
    // below, since Koin resolves lazily on first use.
    single { DealsRepositoryImpl(get()) } bind DealsRepository::class
    single {
        DealsRemoteDataSourceImpl(
            get<HttpClient>(),
            apiUrl,
            networkManager
        )
    } bind DealsRemoteDataSource::class
}
