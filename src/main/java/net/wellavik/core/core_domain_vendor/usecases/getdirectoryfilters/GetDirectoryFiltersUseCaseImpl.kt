/*
 * Loads directory filters from the VendorRepository and turns every outcome into a Result whose
 * error side is an ErrorResponse. execute converts the input into a FiltersQueryInput and calls
 * getFilters. FailureMapper turns stream errors into Unexpected failures. Each Success entity is
 * then converted to the requested type, and each CustomError is translated by mapError.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectoryfilters

import io.reactivex.Single
import io.reactivex.functions.Function
import kotlin.reflect.KClass
import net.wellavik.core.core_domain_vendor.domain.entities.ProviderEntity
import net.wellavik.core.core_domain_vendor.domain.inputs.FiltersQueryInput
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

class GetDirectoryFiltersUseCaseImpl(
    private val repository: VendorRepository
) : GetDirectoryFiltersUseCase, EntityConverter {

    override fun <T : Any> execute(
        input: DirectoryFiltersInput,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>> {
        // Catches exceptions thrown while the Single is still being built, such as a failing input
        // conversion. These come back as a ready Failure wrapping BadRequest, which mapError turns
        // into GetDirectoryFiltersError.ThrowableError.
        return try {
            repository.getFilters(input.convert(FiltersQueryInput::class))
                .onErrorReturn(FailureMapper())
                .map {
                    when (it) {
                        is Failure -> Failure(error = it.error.mapError())
                        is Success -> {
                            // A failed conversion to type does not end the stream. It becomes an
                            // Unexpected failure and goes through mapError, just as repository
                            // failures do.
                            try {
                                Success(value = it.value.convert(type))
                            } catch (exception: Exception) {
                                Failure(error = Unexpected(cause = exception).mapError())
                            }
                        }
                    }
                }
        } catch (exception: Exception) {
            Single.just(Failure(BadRequest(cause = exception).mapError()))
        }
    }

    /**
     * Map from some [CustomError] to some [ErrorResponse].
     *
     * @return some [ErrorResponse] based on the [CustomError].
     */
    private fun CustomError.mapError(): ErrorResponse {
        // NotFound and BadRequest become the filters-specific ThrowableError. NoInternet becomes
        // ErrorResponse.NoInternet, and any other error becomes ErrorResponse.Unexpected.
        return when (this) {
            is NotFound, is BadRequest -> GetDirectoryFiltersError.ThrowableError(cause = this)
            is NoInternet -> ErrorResponse.NoInternet(cause = this)
            else -> ErrorResponse.Unexpected(cause = this)
        }
    }

    /**
     * Passed to onErrorReturn, so an error signal from the repository Single is emitted as a
     * Failure(Unexpected) value instead.
     */
    private class FailureMapper : Function<Throwable, Result<ProviderEntity.Filters, CustomError>> {
        override fun apply(exception: Throwable): Result<ProviderEntity.Filters, CustomError> {
            return Failure(Unexpected(cause = exception))
        }
    }
}
