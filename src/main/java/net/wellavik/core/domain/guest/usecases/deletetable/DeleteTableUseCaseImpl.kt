/*
 * Deletes a table through the guest event repository and reports the outcome as a Result whose
 * failures are ErrorResponse values.
 */
package net.wellavik.core.domain.guest.usecases.deletetable

import io.reactivex.Single
import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success

/**
 * Delete Table Use Case.
 */
class DeleteTableUseCaseImpl(private val guestEventRepository: GuestEventRepository) : DeleteTableUseCase {

    /**
     * DeleteTableErrorMapper runs before map, so a thrown repository error reaches the when as
     * Failure(Unexpected) and is then rewrapped like any other CustomError.
     */
    override fun deleteTable(
        eventId: Int,
        tableId: Int
    ): Single<Result<Boolean, ErrorResponse>> = guestEventRepository.deleteTable(eventId, tableId)
        .onErrorResumeNext(DeleteTableErrorMapper)
        .map {
            // Success passes through untouched, but Failure is rebuilt because its error type
            // changes from CustomError to ErrorResponse.
            when(it) {
                is Success -> it
                is Failure -> Failure(it.error.mapError())
            }
        }

    private fun CustomError.mapError() = toErrorResponse()

    /**
     * Every CustomError, whatever its kind, becomes CauseError; there is no NoInternet
     * or Unexpected split here.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse =
        when (this) {
            else -> DeleteTableErrorResponse.CauseError(this)
        }
}
