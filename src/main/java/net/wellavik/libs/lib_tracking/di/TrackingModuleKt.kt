package net.wellavik.libs.lib_tracking.di

import net.wellavik.libs.lib_tracking.data.datasources.legacytracker.LegacyTrackerDataSource
import net.wellavik.libs.lib_tracking.data.datasources.legacytracker.LegacyTrackerDataSourceImpl
import net.wellavik.libs.lib_tracking.data.repositories.TrackingRepositoryImpl
import net.wellavik.libs.lib_tracking.domain.repositories.TrackingRepository
import net.wellavik.libs.lib_tracking.usecases.trackinwebusecase.TrackInWebUseCase
import net.wellavik.libs.lib_tracking.usecases.trackinwebusecase.TrackInWebUseCaseImpl
import org.koin.dsl.bind
import org.koin.dsl.module

val trackingModule = module {
    // One shared data source; bind makes requests for LegacyTrackerDataSource return it, and get()
    // needs a TrackingHelper definition in the container.
    single {
        LegacyTrackerDataSourceImpl(get())
    } bind LegacyTrackerDataSource::class

    // The repository is shared too, so it always wraps the same data source instance.
    single {
        TrackingRepositoryImpl(get())
    } bind TrackingRepository::class

    // factory builds a new use case on every request.
    factory {
        TrackInWebUseCaseImpl(get())
    } bind TrackInWebUseCase::class

}
