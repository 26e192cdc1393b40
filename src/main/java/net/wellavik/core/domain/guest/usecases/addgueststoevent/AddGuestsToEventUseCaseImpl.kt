/*
 * Forwards the event id and guest id list to the repository and folds thrown errors into
 * Failure(Unexpected). It then maps every failure to an ErrorResponse and lets successes pass
 * through. This code does no checking of the list, so empty or duplicate ids go to the repository
 * as given.
 */
package net.wellavik.core.domain.guest.usecases.addgueststoevent

import io.reactivex.Single
import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository
import net.wellavik.libraries.base.classes.BadRequest
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.NotFound
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success

class AddGuestsToEventUseCaseImpl(private val guestEventRepository: GuestEventRepository) : AddGuestsToEventUseCase {
    override fun addGuestsToEvent(id: Int, guestIdList: List<Int>): Single<Result<Boolean, ErrorResponse>> {
        return guestEventRepository.addGuestsToEvent(id, guestIdList)
            .onErrorResumeNext(AddGuestsToEventErrorMapper.instance)
            .map {
                // A Success is re-emitted unchanged and keeps the repository's Boolean.
                when (it) {
                    is Success -> it
                    is Failure -> Failure(it.error.toErrorResponse())
                }
            }
    }

    /**
     * NotFound and BadRequest become AddGuestsToEventRejected, NoInternet stays NoInternet, and
     * Unexpected or any other kind becomes Unexpected.
     */
    private fun CustomError.toErrorResponse() = when (this) {
        is NotFound, is BadRequest -> AddGuestsToEventError.AddGuestsToEventRejected(this)
        is NoInternet -> ErrorResponse.NoInternet(this)
        else -> ErrorResponse.Unexpected(this)
    }
}
