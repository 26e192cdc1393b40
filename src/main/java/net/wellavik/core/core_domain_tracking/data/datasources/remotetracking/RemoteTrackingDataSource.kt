/*
 * Data-source contract that sends one experiment event and reports the outcome as a Result of
 * Boolean or CustomError.
 */
package net.wellavik.core.core_domain_tracking.data.datasources.remotetracking

import io.reactivex.Single

import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Result

interface RemoteTrackingDataSource {
    fun trackExperiment(experiment: String, value: String, type: String): Single<Result<Boolean, CustomError>>
}
