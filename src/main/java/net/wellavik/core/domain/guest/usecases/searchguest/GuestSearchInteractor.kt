/*
 * Searches guests by a term through GuestRepository and converts each guest found to the caller's
 * requested class. SearchFailureMapper first turns stream errors into Failure values. After that,
 * every failure reaches the caller as ErrorResponse.Unexpected, whether it came from the
 * repository or from conversion.
 */
package net.wellavik.core.domain.guest.usecases.searchguest

import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.core.domain.guest.domain.repositories.GuestRepository
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.interfaces.EntityConverter

class GuestSearchInteractor(private val guestRepository: GuestRepository) : GuestSearchUseCase, EntityConverter {

    override fun <T : Any> searchGuests(term: String, type: KClass<T>): Single<Result<List<T>, ErrorResponse>> {
        return guestRepository.searchGuests(searchTerm = term)
            .onErrorResumeNext(SearchFailureMapper)
            .map {
                when (it) {
                    is Failure -> Failure(error = ErrorResponse.Unexpected(cause = it.error))
                    is Success -> {
                        try {
                            // The whole list is converted in one pass. If any single guest fails
                            // to convert, the entire result becomes a Failure and no partial list
                            // is returned. An empty search result gives an empty Success.
                            Success(value = it.value.map { guest -> guest.convert(type) })
                        } catch (e: Throwable) {
                            Failure(error = ErrorResponse.Unexpected(cause = e))
                        }
                    }
                }
            }
    }
}
