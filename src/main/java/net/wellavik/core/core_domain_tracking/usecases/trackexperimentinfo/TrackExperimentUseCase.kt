/*
 * Contract for tracking an experiment event that reports failure as ErrorResponse instead of the
 * data layer's CustomError.
 */
package net.wellavik.core.core_domain_tracking.usecases.trackexperimentinfo

import io.reactivex.Single

import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface TrackExperimentUseCase {
    fun trackExperiment(experiment: String, value: String, type: String): Single<Result<Boolean, ErrorResponse>>
}
