/*
 * Sends an event's title and two setting flags to the guest event repository and returns a Result
 * whose failures are translated into ErrorResponse values by error kind.
 */
package net.wellavik.core.domain.guest.usecases.editeventsetting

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

class EditEventSettingUseCaseImpl(private val guestEventRepository: GuestEventRepository) : EditEventSettingUseCase {

    /**
     * EditEventSettingErrorMapper catches errors from the repository Single before map, so the
     * when sees them as Failure(Unexpected); Success is passed on unchanged.
     */
    override fun editEventSettings(eventId: Int, title: String, editGuest: Boolean, addGuests: Boolean): Single<Result<Boolean, ErrorResponse>> =
            guestEventRepository.editEventSetting(eventId, title, editGuest, addGuests)
                    .onErrorResumeNext(EditEventSettingErrorMapper)
                    .map {
                        when (it) {
                            is Success -> it
                            is Failure -> Failure(it.error.mapError())
                        }
                    }

    private fun CustomError.mapError() =
            toErrorResponse()

    /**
     * NotFound and BadRequest become the use-case-specific cause error, NoInternet becomes the
     * shared NoInternet response, and every other kind becomes ErrorResponse.Unexpected.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse =
            when (this) {
                is NotFound, is BadRequest -> EditEventSettingErrorResponse.EditEventSettingCauseError(this)
                is NoInternet -> ErrorResponse.NoInternet(this)
                else -> ErrorResponse.Unexpected(this)
            }
}
