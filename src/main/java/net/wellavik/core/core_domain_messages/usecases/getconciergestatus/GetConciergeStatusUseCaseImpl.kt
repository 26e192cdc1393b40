/*
 * Fetches concierge status from the repository and turns its Result into one holding the caller's
 * type or a use-case error. The input is converted to the repository's input type. Stream errors
 * become Unexpected failures, repository failures are remapped, and successful values are
 * converted to the requested class.
 */
package net.wellavik.core.core_domain_messages.usecases.getconciergestatus

import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.core.core_domain_messages.domain.inputs.ConciergeStatusInput
import net.wellavik.core.core_domain_messages.domain.repositories.ConciergeStatusRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libraries.base.interfaces.EntityConverter

class GetConciergeStatusUseCaseImpl(
    private val conciergeRepository: ConciergeStatusRepository
) : GetConciergeStatusUseCase, EntityConverter {
    /**
     * A thrown repository error becomes Failure(Unexpected) and then passes through
     * getToUseCaseError, so it surfaces as NotFound, not as ErrorResponse.Unexpected.
     */
    override fun <T : Any> invoke(input: GetConciergeStatusInput, type: KClass<T>): Single<Result<T, ErrorResponse>> =
        conciergeRepository.fetchConciergeStatus(input.convert(ConciergeStatusInput::class))
            .onErrorReturn { exception -> Failure(Unexpected(cause = exception)) }
            .map { result ->
                when (result) {
                    is Failure -> Failure(getToUseCaseError(result.error))
                    is Success -> {
                        // A failed conversion is reported as ErrorResponse.Unexpected, kept apart
                        // from the NotFound path.
                        try {
                            Success(result.value.convert(type))
                        } catch (ex: Exception) {
                            Failure(ErrorResponse.Unexpected(ex))
                        }
                    }
                }
            }

    /**
     * Only NoInternet keeps its meaning; every other repository error, including Unexpected, maps
     * to NotFound.
     */
    private fun getToUseCaseError(e: CustomError): ErrorResponse {
        return when (e) {
            is NoInternet -> ErrorResponse.NoInternet(e)
            else -> GetConciergeStatusError.NotFound(e)
        }
    }
}
