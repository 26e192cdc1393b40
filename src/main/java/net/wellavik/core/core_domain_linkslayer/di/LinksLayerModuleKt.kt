/*
 * Builds a Koin module that wires the links-layer chain: the remote data source, the repository on
 * top of it, and the use case on top of that, each created once and bound to its interface.
 */
package net.wellavik.core.core_domain_linkslayer.di

import net.wellavik.core.core_domain_linkslayer.data.datasources.remote.LinksRemoteDataSource
import net.wellavik.core.core_domain_linkslayer.data.datasources.remote.LinksRemoteDataSourceImpl
import net.wellavik.core.core_domain_linkslayer.data.repositories.LinksLayerRepositoryImpl
import net.wellavik.core.core_domain_linkslayer.repositories.LinksLayerRepository
import net.wellavik.core.core_domain_linkslayer.usecases.LinksLayerUseCase
import net.wellavik.core.core_domain_linkslayer.usecases.LinksLayerUseCaseImpl
import net.wellavik.libraries.base.interfaces.Validatable
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

fun createLinksLayerModule(toolsApiUrl: String, networkManager: Validatable): Module {
    return module {

        // The URL and network checker come from this function's arguments and are captured by the
        // lambda; the first constructor argument is resolved by Koin when the singleton is first
        // requested.
        single { LinksRemoteDataSourceImpl(get(), toolsApiUrl, networkManager) } bind LinksRemoteDataSource::class
        single { LinksLayerRepositoryImpl(get()) } bind LinksLayerRepository::class
        single { LinksLayerUseCaseImpl(get()) } bind LinksLayerUseCase::class
    }
}
