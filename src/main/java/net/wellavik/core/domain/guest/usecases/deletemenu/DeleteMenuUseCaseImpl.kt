/*
 * Deletes a menu by calling GuestEventRepository.toggleTable and turns CustomError failures into
 * ErrorResponse values. DeleteMenuErrorMapper recovers stream errors into Failure(Unexpected)
 * before map runs, so every failure goes through toErrorResponse. Success is emitted unchanged.
 */
package net.wellavik.core.domain.guest.usecases.deletemenu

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

internal class DeleteMenuUseCaseImpl(private val guestEventRepository: GuestEventRepository) :
        DeleteMenuUseCase{

    override fun delete(menuId: Int, eventId: Int): Single<Result<Boolean, ErrorResponse>>{
        // toggleTable receives eventId first and menuId second, the reverse of this method's
        // parameters; for example, delete(4, 12) calls toggleTable(12, 4).
        return guestEventRepository.toggleTable(eventId, menuId)
                .onErrorResumeNext(DeleteMenuErrorMapper)
                .map { result ->
                    when(result){
                        is Success -> result
                        is Failure -> Failure(result.error.toErrorResponse())
                    }
                }
    }

    /**
     * DeleteMenuCauseError here resolves to the top-level class in this package, not the nested
     * one. NotFound and BadRequest map to it, NoInternet maps to ErrorResponse.NoInternet, and the
     * rest map to ErrorResponse.Unexpected.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse =
            when (this) {
                is NotFound,
                is BadRequest -> DeleteMenuCauseError(cause = this)
                is NoInternet -> ErrorResponse.NoInternet(cause = this)
                else -> ErrorResponse.Unexpected(cause = this)
            }
}
