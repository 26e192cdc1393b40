/*
 * Tracks an experiment event through the repository and translates data-layer errors into
 * ErrorResponse. Errors from the repository stream are first turned into Failure(Unexpected), so
 * they reach the caller as a Failure rather than as a stream error. Each Failure's CustomError is
 * then mapped: BadRequest and NotFound become TrackExperimentError.WrappedError, NoInternet
 * becomes ErrorResponse.NoInternet, and anything else becomes ErrorResponse.Unexpected.
 */
package net.wellavik.core.core_domain_tracking.usecases.trackexperimentinfo

import io.reactivex.Single

import net.wellavik.core.core_domain_tracking.domain.repositories.TrackingRepository
import net.wellavik.libraries.base.classes.BadRequest
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.NotFound
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected

class TrackExperimentUseCaseImpl(private val trackingRepository: TrackingRepository) : TrackExperimentUseCase {
    override fun trackExperiment(
        experiment: String,
        value: String,
        type: String,
    ): Single<Result<Boolean, ErrorResponse>> {
            return trackingRepository
                .trackExperiment(experiment, value, type)
                .onErrorReturn { error -> Failure(Unexpected(cause = error)) }
                .map {
                    when (it) {
                        is Success -> it
                        is Failure -> Failure(it.error.mapError())
                    }
                }
    }

    /**
     * Unauthorized, like any other unlisted error, falls to ErrorResponse.Unexpected; in every
     * branch the original CustomError is passed along.
     */
    private fun CustomError.mapError(): ErrorResponse {
        return when (this) {
            is BadRequest, is NotFound -> TrackExperimentError.WrappedError(this)
            is NoInternet -> ErrorResponse.NoInternet(this)
            else -> ErrorResponse.Unexpected(this)
        }
    }
}
