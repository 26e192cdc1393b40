/*
 * Turns the repository's country list into a list of a caller-chosen type, wrapped in a Result.
 * Errors from the repository stream are first folded into Failure values. Successes are converted
 * item by item through the EntityConverter convert call, and mapError translates failures into
 * ErrorResponse types.
 */
package net.wellavik.core.core_domain_locations.usecases.getcountrylist

import io.reactivex.Single
import net.wellavik.core.core_domain_locations.domain.repositories.LocationRepository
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

/**
 * Implementation of the [CountryListUseCase].
 * Retrieves the list of countries from the [LocationRepository].
 *
 * @param locationRepository LocationRepository
 */

class CountryListUseCaseImpl(
    private val locationRepository: LocationRepository
) : CountryListUseCase, EntityConverter {

    override fun <T : Any> getCountries(type: KClass<T>): Single<Result<List<T>, ErrorResponse>> {
        // Errors that the repository Single signals arrive downstream as Failure(Unexpected)
        // values, so mapError handles them too.
        return locationRepository
            .getCountryList()
            .onErrorReturn { exception -> Failure(Unexpected(null, exception)) }
            .map {
                when (it) {
                    is Success -> {
                        val resultList = mutableListOf<T>()

                        // One try wraps the whole loop, so for three countries where the second
                        // fails, the result is Success with one item.
                        try {
                            it.value.forEach { dto ->
                                resultList.add(dto.convert(type))
                            }
                        } catch (e: Exception) {
                            // Conversion stops at the first failing item; items converted so far are kept
                        }

                        // toList hands back a read-only copy of the mutable builder list.
                        Success(resultList.toList())
                    }

                    is Failure -> {
                        Failure(mapError(it.error))
                    }
                }
            }
    }

    /**
     * BadRequest and NotFound become CountryListCauseError, which keeps the original error as its
     * cause. NoInternet maps to ErrorResponse.NoInternet, and any other CustomError becomes
     * ErrorResponse.Unexpected.
     */
    private fun mapError(error: CustomError): ErrorResponse = when (error) {
        is BadRequest, is NotFound -> CountryListError.CountryListCauseError(error)
        is NoInternet -> ErrorResponse.NoInternet(error)
        else -> ErrorResponse.Unexpected(error)
    }
}
