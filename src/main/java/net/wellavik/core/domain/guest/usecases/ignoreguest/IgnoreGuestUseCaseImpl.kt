/*
 * Ignores guests through the guest repository and offers a single-id entry point that wraps the id
 * in a one-element list. Thrown repository errors become Failure(Unexpected) through a shared
 * function object. mapError then sorts every Failure into either NoInternet or NotIgnoredError.
 */
package net.wellavik.core.domain.guest.usecases.ignoreguest

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import net.wellavik.core.domain.guest.domain.repositories.GuestRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected

internal class IgnoreGuestUseCaseImpl(
    private val guestRepository: GuestRepository
) : IgnoreGuestUseCase {

    /**
     * For example, ignoreGuests(42) sends listOf(42) to the repository.
     */
    override fun ignoreGuests(guestId: Int) = ignoreGuestList(listOf(guestId))

    /**
     * Internal, so it is visible within the module; an empty list is passed to the repository as
     * is.
     */
    internal fun ignoreGuestList(guestIdList: List<Int>): Single<Result<Boolean, ErrorResponse>> =
        guestRepository.ignoreGuests(guestIdList)
            .onErrorResumeNext(ThrowableToFailure)
            .map {
                when (it) {
                    is Success -> it
                    is Failure -> Failure(mapError(it.error))
                }
            }

    /**
     * Only NoInternet keeps its own response type so callers can tell connectivity apart; every
     * other error, thrown ones included, becomes NotIgnoredError.
     */
    private fun mapError(error: CustomError): ErrorResponse = if (error is NoInternet) {
        ErrorResponse.NoInternet(error)
    } else {
        IgnoreGuestError.NotIgnoredError(error)
    }

    /**
     * A stateless singleton shared by every call; it emits a Failure holding Unexpected with the
     * thrown cause instead of propagating onError.
     */
    private object ThrowableToFailure : Function<Throwable, SingleSource<out Result<Boolean, CustomError>>> {
        override fun apply(exception: Throwable): SingleSource<out Result<Boolean, CustomError>> =
            Single.just(Failure(Unexpected(cause = exception)))
    }
}
