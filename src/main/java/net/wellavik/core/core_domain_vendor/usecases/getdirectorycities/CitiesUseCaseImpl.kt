/*
 * Looks up cities for a CityRequest. The request is converted into CityQueryInput and passed to
 * VendorRepository.getCityGroup, and the resulting group is converted to the requested type.
 * Stream errors become Failure(Unexpected) through CitiesErrorMapper. Every CustomError is
 * translated into an ErrorResponse by toErrorResponse before it reaches the caller.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectorycities

import io.reactivex.Single
import net.wellavik.core.core_domain_vendor.domain.inputs.CityQueryInput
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
import kotlin.reflect.KClass

class CitiesUseCaseImpl(private val repository: VendorRepository) : CitiesUseCase,
                                                                    EntityConverter {

    override fun <T : Any> execute(input: CityRequest,
                                   type: KClass<T>): Single<Result<T, ErrorResponse>> {
        // This try only catches exceptions thrown while the chain is being built, such as a
        // failing input.convert or getCityGroup call. Those cases return an already completed
        // Single holding BadRequest, which callers see as CitiesCausedError.
        return try {
            repository.getCityGroup(input.convert(CityQueryInput::class))
                .onErrorReturn(CitiesErrorMapper)
                .map { result ->
                    when (result) {
                        is Failure -> {

                            Failure(result.error.toErrorResponse())
                        }

                        is Success -> {
                            try {
                                Success(result.value.convert(type))
                            } catch (e: Exception) {

                                // A failed output conversion is wrapped as Unexpected, so it
                                // reaches the caller as ErrorResponse.Unexpected, unlike a failed
                                // input conversion.
                                Failure(Unexpected(cause = e).toErrorResponse())
                            }

                        }
                    }
                }
        } catch (e: Exception) {
            Single.just(Failure(BadRequest(cause = e).toErrorResponse()))
        }


    }

    /**
     * NotFound and BadRequest become CitiesCausedError, NoInternet becomes
     * ErrorResponse.NoInternet, and everything else becomes ErrorResponse.Unexpected.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse {
        return when (this) {

            is NotFound, is BadRequest -> {
                CitiesError.CitiesCausedError(this)
            }

            is NoInternet -> ErrorResponse.NoInternet(this)

            else -> ErrorResponse.Unexpected(this)
        }
    }
}
