/*
 * Domain contract for sending an experiment event, yielding a Result of Boolean or CustomError in
 * a Single.
 */
package net.wellavik.core.core_domain_tracking.domain.repositories

import io.reactivex.Single

import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Result

interface TrackingRepository {
    fun trackExperiment(experiment: String, value: String, type: String): Single<Result<Boolean, CustomError>>
}
