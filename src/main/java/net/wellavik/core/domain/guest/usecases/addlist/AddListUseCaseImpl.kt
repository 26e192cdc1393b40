/*
 * Adds a list through the guest event repository and reshapes the outcome for callers.
 * AddListErrorMapper first folds thrown repository errors into a Failure. The map step then either
 * converts a successful ListEntity to the requested class or translates the CustomError into an
 * ErrorResponse through mapError. Callers therefore get repository problems as Failure values
 * inside the Single.
 */
package net.wellavik.core.domain.guest.usecases.addlist

import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository
import net.wellavik.libraries.base.classes.BadRequest
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.NotFound
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.interfaces.EntityConverter

/**
 * EntityConverter supplies the convert call that is applied to the repository's success value.
 */
class AddListUseCaseImpl(private val guestEventRepository: GuestEventRepository) : AddListUseCase,
        EntityConverter {

    override fun <T : Any> addList(id: Int, name: String, type: KClass<T>): Single<Result<T, ErrorResponse>> {
        // onErrorResumeNext sits before map, so map only receives Result values and never a raised
        // repository error.
        return guestEventRepository.addList(id, name)
                .onErrorResumeNext(AddListErrorMapper.instance)
                .map { result ->
                    when (result) {
                        is Success -> {
                            // A conversion that throws becomes a Failure with Unexpected instead
                            // of ending the Single with an error.
                            try {
                                Success(result.value.convert(type))
                            } catch (e: Exception) {
                                Failure(ErrorResponse.Unexpected(e))
                            }
                        }
                        is Failure -> {
                            val mappedException: ErrorResponse =
                                    mapError(result.error)
                            Failure(mappedException)
                        }
                    }
                }
    }

    /**
     * NotFound and BadRequest both become AddListCauseError, so callers can tell them apart only
     * by the cause. NoInternet keeps its own ErrorResponse, and any other CustomError, including
     * the mapper's Unexpected, is wrapped as Unexpected.
     */
    private fun mapError(e: CustomError): ErrorResponse {
        return when (e) {
            is NotFound -> {
                AddListError.AddListCauseError(e)
            }
            is BadRequest -> {
                AddListError.AddListCauseError(e)
            }
            is NoInternet -> ErrorResponse.NoInternet(e)
            else -> {
                ErrorResponse.Unexpected(e)
            }
        }
    }
}
