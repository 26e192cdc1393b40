/*
 * Searches cities by text and country through the repository and returns them converted to a
 * caller-chosen type inside a Result. Repository stream errors become Failure values. Each
 * successful entity is converted on its own, so items that fail drop out, and mapError translates
 * failures into ErrorResponse types.
 */
package net.wellavik.core.core_domain_locations.usecases.searchcitylist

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

class SearchCityListUseCaseImpl(
    private val locationRepository: LocationRepository
) : SearchCityListUseCase, EntityConverter {

    /**
     * Searches for a list of cities that match a given search text and country IDs.
     *
     * @param searchText The text to search for
     * @param countryId The country code associated with the search text
     * @param type
     * @return Single<Result<List<T>, ErrorResponse>>
     */
    override fun <T : Any> searchCities(
        searchText: String,
        countryId: String,
        type: KClass<T>
    ): Single<Result<List<T>, ErrorResponse>> {
        // searchText and countryId go to the repository unchanged, with no trimming or empty check
        // here.
        return locationRepository
            .searchCities(searchText, countryId)
            .onErrorReturn { exception -> Failure(Unexpected(null, exception)) }
            .map {
                // Repository stream errors reach this point as Failure(Unexpected) from
                // onErrorReturn, so they go through mapError like any other failure.
                when (it) {
                    is Success -> {
                        val resultList = mutableListOf<T>()

                        // The try sits inside the loop, so for three cities where the second fails
                        // to convert, the result holds the first and the third.
                        it.value.forEach { dto ->
                            try {
                                resultList.add(dto.convert(type))
                            } catch (e: Exception) {
                                // Items that fail to convert are skipped
                            }
                        }

                        Success(resultList.toList())
                    }

                    is Failure -> {
                        Failure(mapError(it.error))
                    }
                }
            }
    }

    /**
     * The mapping matches the country use case, except that BadRequest and NotFound become
     * SearchCityListCauseError.
     */
    private fun mapError(error: CustomError): ErrorResponse = when (error) {
        is BadRequest, is NotFound -> SearchCityListError.SearchCityListCauseError(error)
        is NoInternet -> ErrorResponse.NoInternet(error)
        else -> ErrorResponse.Unexpected(error)
    }
}
