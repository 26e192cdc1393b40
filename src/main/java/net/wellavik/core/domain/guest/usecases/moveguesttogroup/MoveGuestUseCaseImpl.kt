/*
 * Moves the listed guests into a group through the repository and turns every outcome into a
 * Result. Errors signalled by the repository's Single are caught first and wrapped as
 * Failure(Unexpected). The map step then rewrites each failure into a use-case error, while
 * Success passes through unchanged.
 */
package net.wellavik.core.domain.guest.usecases.moveguesttogroup

import io.reactivex.Single
import net.wellavik.core.domain.guest.domain.repositories.GuestRepository
import net.wellavik.libraries.base.classes.BadRequest
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.NotFound
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected

internal class MoveGuestUseCaseImpl(
    private val guestRepository: GuestRepository,
) : MoveGuestUseCase {

    /**
     * NotFound and BadRequest become MoveGuestCauseError, which is also a NotMoved, and NoInternet
     * stays NoInternet. Any other error, such as the Unexpected from the resume step, becomes
     * ErrorResponse.Unexpected.
     */
    private fun toUseCaseError(e: CustomError): ErrorResponse {
        return when (e) {
            is NotFound, is BadRequest -> MoveGuestError.MoveGuestCauseError(e)
            is NoInternet -> ErrorResponse.NoInternet(e)
            else -> ErrorResponse.Unexpected(e)
        }
    }

    override fun invoke(
        guestIdList: List<Int>,
        groupId: Int,
    ): Single<Result<Boolean, ErrorResponse>> {
        return guestRepository.moveGuestsToGroup(guestIdList, groupId)
            .onErrorResumeNext { error ->
                Single.just(Failure(Unexpected(cause = error)))
            }.map {
                when (it) {
                    is Failure -> Failure(toUseCaseError(it.error))
                    is Success -> it
                }
            }
    }
}
