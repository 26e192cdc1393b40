/*
 * Koin wiring for tracking: a singleton TrackingRepositoryImpl built over a
 * RemoteTrackingDataSourceImpl, and a singleton TrackExperimentUseCaseImpl that receives that
 * repository. apiUrl and networkManager are captured from the caller, while the HttpClient is
 * resolved from the graph.
 */
package net.wellavik.core.core_domain_tracking.di

import org.koin.dsl.bind
import org.koin.dsl.module

import net.wellavik.core.core_domain_tracking.data.datasources.remotetracking.RemoteTrackingDataSourceImpl
import net.wellavik.core.core_domain_tracking.data.repositories.TrackingRepositoryImpl
import net.wellavik.core.core_domain_tracking.domain.repositories.TrackingRepository
import net.wellavik.core.core_domain_tracking.usecases.trackexperimentinfo.TrackExperimentUseCase
import net.wellavik.core.core_domain_tracking.usecases.trackexperimentinfo.TrackExperimentUseCaseImpl
import net.wellavik.libraries.base.interfaces.Validatable

/** The form MainApplication loads the module in. */
object TrackingKoinModule {
    /**
     * The fully qualified name points to the top-level function below; unqualified, the call would
     * resolve to this member and recurse forever.
     */
    fun trackingModule(apiUrl: String, networkManager: Validatable) =
        net.wellavik.core.core_domain_tracking.di.trackingModule(apiUrl, networkManager)
}

fun trackingModule(
    apiUrl: String,
    networkManager: Validatable,
) = module {
    // The data source is built inline and is not registered on its own, so only the repository can
    // reach it; another loaded module must supply the HttpClient.
    single {
        TrackingRepositoryImpl(
            remoteDataSource = RemoteTrackingDataSourceImpl(
                httpClient = get(),
                apiUrl = apiUrl,
                networkManager = networkManager
            )
        )
    } bind TrackingRepository::class
    // get() resolves the TrackingRepository bound above.
    single {
        TrackExperimentUseCaseImpl(
            get()
        )
    } bind TrackExperimentUseCase::class
}
