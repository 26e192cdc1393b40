/*
 * Searches vendors by name within a category and turns the repository's outcome into a Result of
 * the requested class. Stream errors are first folded into a Failure by UnexpectedErrorMapper, so
 * the map step only ever sees Results. Failures are translated by mapError, and successes are
 * converted through EntityConverter.
 */
package net.wellavik.core.core_domain_vendor.usecases.searchvendorbyname

import io.reactivex.Single

import kotlin.reflect.KClass

import net.wellavik.core.core_domain_vendor.domain.repositories.SearchVendorRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.NotFound
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.interfaces.EntityConverter

class SearchVendorByNameImpl(
    private val repository: SearchVendorRepository
) : SearchVendorByNameUseCase, EntityConverter {

    override fun <T: Any> searchByName(
        text: String,
        categoryId: String,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>> {
        // A thrown error becomes Failure(Unexpected), which mapError then sends to its else branch
        // as ErrorResponse.Unexpected.
        return repository.searchVendors(text, categoryId)
            .onErrorResumeNext(UnexpectedErrorMapper)
            .map { result ->
                when (result) {
                    is Failure -> {
                        val error = result.error
                        Failure(mapError(error))
                    }

                    is Success -> try {
                        result.value.convert(type).let { value ->
                            Success(value)
                        }
                    } catch (e: Exception) {
                        // A conversion that throws an Exception ends as a Failure instead of an
                        // error signal.
                        Failure(ErrorResponse.Unexpected(e))
                    }

                }
            }
    }

    /**
     * Only NotFound gets the vendor-specific type; any other error, including folded stream
     * errors, becomes Unexpected.
     */
    private fun mapError(error: CustomError): ErrorResponse = when (error) {
        is NoInternet -> ErrorResponse.NoInternet(error)
        is NotFound -> VendorSearchError.NotFound(error)
        else -> ErrorResponse.Unexpected(error)
    }
}
