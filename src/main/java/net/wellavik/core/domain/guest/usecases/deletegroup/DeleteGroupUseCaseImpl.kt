/*
 * Deletes a group through GroupRepository and turns its CustomError failures into ErrorResponse
 * values. DeleteGroupErrorMapper first recovers any stream error into Failure(Unexpected). Every
 * Failure then passes through toErrorResponse, and Success is emitted unchanged.
 */
package net.wellavik.core.domain.guest.usecases.deletegroup

import io.reactivex.Single

import net.wellavik.core.domain.guest.domain.repositories.GroupRepository
import net.wellavik.libraries.base.classes.BadRequest
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.NotFound
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success

internal class DeleteGroupUseCaseImpl(private val guestGroupRepository: GroupRepository) :
        DeleteGroupUseCase
{

    override fun delete(id: Int): Single<Result<Boolean, ErrorResponse>>{
        // onErrorResumeNext comes before map, so errors recovered by the mapper are converted as
        // well.
        return guestGroupRepository.deleteGroup(id)
                .onErrorResumeNext(DeleteGroupErrorMapper)
                .map { result ->
                    when(result){
                        is Success -> result
                        is Failure -> Failure(result.error.toErrorResponse())
                    }
                }
    }

    // NotFound and BadRequest both become the group-specific DeleteGroupCauseError, and NoInternet
    // becomes ErrorResponse.NoInternet; any other CustomError becomes ErrorResponse.Unexpected,
    // with the original error kept as cause.
    private fun CustomError.toErrorResponse(): ErrorResponse =
            when (this) {
                is NotFound,
                is BadRequest -> DeleteGroupCauseError(cause = this)
                is NoInternet -> ErrorResponse.NoInternet(cause = this)
                else -> ErrorResponse.Unexpected(cause = this)
            }
}
