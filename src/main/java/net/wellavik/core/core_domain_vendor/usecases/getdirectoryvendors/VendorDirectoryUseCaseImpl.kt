/*
 * Runs three vendor directory searches against the repository and passes each through mapResult.
 * mapResult converts the returned metadata to the caller's type and maps repository errors to
 * ErrorResponse. fetchVendors first converts its input to SearchParams, so it has an extra failure
 * path outside the stream.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectoryvendors

import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.core.core_domain_vendor.domain.inputs.SearchParams
import net.wellavik.core.core_domain_vendor.domain.repositories.VendorRepository
import net.wellavik.core.core_domain_vendor.domain.entities.VendorMetadataEntity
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

class VendorDirectoryUseCaseImpl(private val repository: VendorRepository): VendorDirectoryUseCase, EntityConverter {

    override fun <T : Any> fetchVendorsByFilters(
        categories: Iterable<Any>?,
        locations: Iterable<Any>?,
        styles: Iterable<Any>?,
        priceRanges: Iterable<Any>?,
        services: Iterable<Any>?,
        query: Map<String, Any?>,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>> {
        // Filters and query go to the repository as given; nulls are not replaced here.
        return repository.searchVendorsByCriteria(
            categories,
            locations,
            styles,
            priceRanges,
            services,
            query
        ).mapResult(
            type
        )
    }

    override fun <T : Any> fetchVendorsByQuery(
        query: Map<String, Any?>,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>> {
        return repository.searchVendorsByFilters(query).mapResult(type)
    }

    override fun <T : Any> fetchVendors(
        input: VendorDirectoryInput,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>> {
        // The try covers the input conversion and the repository call, both made before
        // subscription. A failure there becomes an already-failed Single instead of a thrown
        // exception.
        return try {
            repository.searchVendors(
                input.convert(SearchParams::class)
            ).mapResult(type)
        } catch (e: Exception) {
            // This path skips toErrorResponse and builds ErrorResponse.Unexpected directly.
            Single.just(Failure(ErrorResponse.Unexpected(e)))
        }
    }

    /**
     * BadRequest and NotFound both become NotFoundError, so callers cannot tell them apart;
     * NoInternet stays distinct and anything else is Unexpected.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse {
        return when (this) {
            is BadRequest, is NotFound -> VendorDirectoryError.NotFoundError(this)
            is NoInternet -> ErrorResponse.NoInternet(this)
            else -> ErrorResponse.Unexpected(this)
        }
    }

    private fun <T : Any> Single<Result<VendorMetadataEntity, CustomError>>.mapResult(
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>> {
        // Upstream errors become Unexpected failures, which the Failure branch below maps to
        // ErrorResponse.Unexpected; errors thrown inside map are handled by the try.
        return this.onErrorReturn { Failure(Unexpected(cause = it)) }
            .map {
                when(it){
                    is Success -> {
                        try {
                            Success(it.value.convert(type))
                        } catch (e: Exception) {
                            Failure(ErrorResponse.Unexpected(e))
                        }
                    }
                    is Failure -> Failure(it.error.toErrorResponse())
                }
            }
    }
}
