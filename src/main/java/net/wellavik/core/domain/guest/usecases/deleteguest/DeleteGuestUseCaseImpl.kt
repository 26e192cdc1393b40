/*
 * Deletes guests through GuestRepository, and the single-id delete delegates to the list-based
 * invoke. DeleteGuestErrorMapper recovers stream errors into Failure(Unexpected). Every Failure is
 * then rewrapped as DeleteGuestCauseError whatever its CustomError type, and Success is emitted
 * unchanged.
 */
package net.wellavik.core.domain.guest.usecases.deleteguest

import io.reactivex.Single

import net.wellavik.core.domain.guest.domain.repositories.GuestRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success

internal class DeleteGuestUseCaseImpl(private val guestRepository: GuestRepository):
        DeleteGuestUseCase {

    override fun delete(id: Int): Single<Result<Boolean, ErrorResponse>> {
        // Wraps the id in a one-element list, so id 7 is sent as [7].
        return invoke(listOf(id))
    }

    /**
     * The id list goes to deleteGuests unchanged, including when empty.
     */
    override fun invoke(guestIdList: List<Int>): Single<Result<Boolean, ErrorResponse>> {
        return guestRepository.deleteGuests(guestIdList)
                .onErrorResumeNext(DeleteGuestErrorMapper)
                .map { result ->
                    when(result){
                        is Success -> result
                        is Failure -> Failure(result.error.toErrorResponse())
                    }
                }
    }

    /**
     * Applies no per-type branching, so NoInternet and Unexpected also become
     * DeleteGuestCauseError.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse =
            DeleteGuestCauseError(cause = this)
}
