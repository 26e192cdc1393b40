/*
 * Repository that forwards each experiment event to the remote data source and returns its Single
 * unchanged, so the network check, status mapping and any stream errors all come from the data
 * source.
 */
package net.wellavik.core.core_domain_tracking.data.repositories

import io.reactivex.Single

import net.wellavik.core.core_domain_tracking.data.datasources.remotetracking.RemoteTrackingDataSource
import net.wellavik.core.core_domain_tracking.domain.repositories.TrackingRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Result

internal class TrackingRepositoryImpl(private val remoteDataSource: RemoteTrackingDataSource) : TrackingRepository {
    override fun trackExperiment(
        experiment: String,
        value: String,
        type: String
    ): Single<Result<Boolean, CustomError>> {
        return remoteDataSource.trackExperiment(experiment, value, type)
    }
}
