/*
 * Fetches suggestions for a query from the VendorRepository and returns them as a Result with an
 * ErrorResponse error side. SuggestGroupMapper turns a stream error into an Unexpected failure.
 * The map step then converts each Success value to the requested type and translates each
 * CustomError through mapError.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectorysuggests

import io.reactivex.Single
import io.reactivex.functions.Function
import kotlin.reflect.KClass
import net.wellavik.core.core_domain_vendor.domain.entities.ProviderEntity
import net.wellavik.core.core_domain_vendor.domain.repositories.VendorRepository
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

class GetDirectorySuggestsUseCaseImpl(
    private val repository: VendorRepository
) : GetDirectorySuggestsUseCase, EntityConverter {

    override fun <T : Any> execute(
        query: String?,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>> {
        // The query, null included, is handed to getSuggestions unchanged. Only errors emitted by
        // the returned Single are mapped, not exceptions thrown by the call itself.
        return repository.getSuggestions(query)
            .onErrorReturn(SuggestGroupMapper())
            .map {
                when (it) {
                    is Failure -> Failure(error = it.error.mapError())
                    is Success -> {
                        // A conversion exception becomes Unexpected and then goes through
                        // mapError, so it is reported the same way as a repository failure.
                        try {
                            Success(value = it.value.convert(type))
                        } catch (exception: Exception) {
                            Failure(error = Unexpected(cause = exception).mapError())
                        }
                    }
                }
            }
    }

    /**
     * Map from some [CustomError] to some [ErrorResponse].
     *
     * @return some [ErrorResponse] based on the [CustomError].
     */
    private fun CustomError.mapError(): ErrorResponse {
        // NotFound and BadRequest become the suggestions-specific ThrowableError. NoInternet
        // becomes ErrorResponse.NoInternet, and any other error becomes ErrorResponse.Unexpected.
        return when (this) {
            is NotFound, is BadRequest -> GetDirectorySuggestsError.ThrowableError(cause = this)
            is NoInternet -> ErrorResponse.NoInternet(cause = this)
            else -> ErrorResponse.Unexpected(cause = this)
        }
    }

    /**
     * Passed to onErrorReturn so a failing repository stream emits a Failure(Unexpected) value
     * instead of an error signal.
     */
    private class SuggestGroupMapper :
        Function<Throwable, Result<ProviderEntity.SuggestGroup, CustomError>> {
        override fun apply(exception: Throwable): Result<ProviderEntity.SuggestGroup, CustomError> {
            return Failure(Unexpected(cause = exception))
        }
    }
}
