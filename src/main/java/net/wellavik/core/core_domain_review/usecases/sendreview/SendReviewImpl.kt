/*
 * Sends a review: the use-case input is converted to the domain input entity, passed to
 * ReviewRepository.sendReview, and the repository's Result is reshaped for callers. Errors thrown
 * upstream are first turned into Failure(Unexpected) by UnexpectedErrorMapper. The later map
 * therefore sees every failure as a Result, and mapError translates each CustomError into the
 * error types this use case exposes.
 */
package net.wellavik.core.core_domain_review.usecases.sendreview

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import net.wellavik.core.core_domain_review.domain.entities.inputs.SendReviewInput as SendReviewInputEntity
import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository
import net.wellavik.libraries.base.classes.BadRequest
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.NotFound
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libraries.base.interfaces.EntityConverter

internal class SendReviewImpl (
    private val reviewRepository: ReviewRepository
) : SendReview, EntityConverter {
    override fun send(input: SendReviewInput): Single<Result<Boolean, ErrorResponse>> {
        // Ordering matters: resuming before map sends thrown errors through mapError too, e.g. an
        // exception becomes Failure(Unexpected(cause)) and then
        // Failure(ErrorResponse.Unexpected(...)).
        return reviewRepository.sendReview(
            input.convert(SendReviewInputEntity::class)
        )
            .onErrorResumeNext(UnexpectedErrorMapper)
            .map { result ->
                when (result) {
                    is Success -> result
                    is Failure -> Failure(
                        mapError(result.error)
                    )
                }
            }
    }

    /**
     * NotFound and BadRequest both become NotSent, NoInternet stays NoInternet, and any other
     * error (including Unexpected) becomes ErrorResponse.Unexpected; each wraps the original
     * error.
     */
    private fun mapError(e: CustomError): ErrorResponse {
        return when (e) {
            is NotFound,
            is BadRequest -> {
                SendReviewError.NotSent(e)
            }
            is NoInternet -> {
                ErrorResponse.NoInternet(e)
            }
            else -> {
                ErrorResponse.Unexpected(e)
            }
        }
    }

    object UnexpectedErrorMapper :
        Function<Throwable, SingleSource<out Result<Boolean, CustomError>>?> {
        override fun apply(exception: Throwable): SingleSource<out Result<Boolean, CustomError>> {
            return Single.just(
                Failure(
                    Unexpected(
                        cause = exception
                    )
                )
            )
        }
    }
}
