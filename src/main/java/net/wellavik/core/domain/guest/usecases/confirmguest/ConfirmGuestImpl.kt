/*
 * Confirms guests through the repository and reshapes the result into domain errors. Thrown errors
 * first become Unexpected failures, then each failure is mapped, and a success passes through
 * unchanged.
 */
package net.wellavik.core.domain.guest.usecases.confirmguest

import io.reactivex.Single
import net.wellavik.core.domain.guest.domain.repositories.GuestRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success

class ConfirmGuestImpl(private val guestRepository: GuestRepository) : ConfirmGuest {
  /**
   * Delegates to invoke with a one-element list, so confirm(7) sends listOf(7) to the repository.
   */
  override fun confirm(guestId: Int): Single<Result<Boolean, ErrorResponse>> = invoke(listOf(guestId))
  override operator fun invoke(guestIdList: List<Int>): Single<Result<Boolean, ErrorResponse>> {
    return guestRepository.confirmGuests(guestIdList)
      .onErrorResumeNext(ConfirmErrorMapper)
      .map {
        when (it) {
          is Failure -> Failure(it.error.toErrorResponse())
          is Success -> it
        }
      }
  }
  /**
   * NoInternet keeps its own type, and every other error, including the Unexpected from
   * ConfirmErrorMapper, becomes NotConfirmed with the original error as its cause.
   */
  private fun CustomError.toErrorResponse() =
    when (this) {
      is NoInternet -> ErrorResponse.NoInternet(cause = this)
      else -> ConfirmGuestError.NotConfirmed(cause = this)
    }
}
