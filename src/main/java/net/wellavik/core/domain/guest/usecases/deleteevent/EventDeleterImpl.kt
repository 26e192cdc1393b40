/*
 * Deletes an event through the repository and resumes thrown errors as Unexpected failures. It
 * then maps each failure to a domain error, while a success passes through unchanged.
 */
package net.wellavik.core.domain.guest.usecases.deleteevent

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

class EventDeleterImpl(private val guestEventRepository: GuestEventRepository) : EventDeleter {
  override fun delete(eventId: Int): Single<Result<Boolean, ErrorResponse>> {
    return guestEventRepository.deleteEvent(eventId)
      .onErrorResumeNext(DeleteEventErrorMapper)
      .map {
        when (it) {
          is Success -> it
          is Failure -> Failure(error = it.error.toErrorResponse())
        }
      }
  }
  private fun CustomError.toErrorResponse() =
    when {
      // NotFound and BadRequest both surface as NotFoundError, so callers see one type. The cause
      // still holds the original error.
      this is NotFound || this is BadRequest -> DeleteEventError.NotFoundError(cause = this)
      // NoInternet keeps its type, and anything else, including the mapper's Unexpected, becomes
      // ErrorResponse.Unexpected.
      this is NoInternet -> ErrorResponse.NoInternet(cause = this)
      else -> ErrorResponse.Unexpected(cause = this)
    }
}
