/*
 * Unlinks related guests from a guest through GuestRepository and turns the repository's
 * CustomError failures into ErrorResponse values. The single-id call wraps its id in a one-element
 * list and delegates to the list form. That form first turns any stream error into
 * Failure(Unexpected), then maps each Failure's error, so callers see problems as a Failure value
 * rather than as an error signal.
 */
package net.wellavik.core.domain.guest.usecases.unlinkrelatedguest

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import kotlin.collections.listOf
import net.wellavik.core.domain.guest.domain.repositories.GuestRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libraries.base.interfaces.EntityConverter

class UnlinkRelatedGuestUseCaseImpl(
    private val guestRepository: GuestRepository
) : UnlinkRelatedGuestUseCase, EntityConverter {

    override fun unlinkRelatedGuests(relatedGuestId: Int, guestId: Int) =
        unlinkRelatedGuestIds(
            relatedGuestIdList = listOf(relatedGuestId),
            guestId = guestId
        )

    /**
     * NoInternet keeps its shared response; every other error, Unexpected included, becomes
     * NotUnlinked with the original error as its cause.
     */
    fun CustomError.toErrorResponse() =
        when (this) {
            is NoInternet -> ErrorResponse.NoInternet(this)
            else -> UnlinkRelatedGuestError.NotUnlinked(this)
        }

    fun unlinkRelatedGuestIds(relatedGuestIdList: List<Int>, guestId: Int) =
        guestRepository.unlinkRelatedGuests(relatedGuestIdList, guestId)
            .onErrorResumeNext(UnexpectedErrorMapper)
            .map { result ->
                when (result) {
                    is Failure -> Failure(result.error.toErrorResponse())
                    is Success -> result
                }
            }

    /**
     * Applied before map, so a thrown repository error is remapped too and ends as NotUnlinked.
     */
    private object UnexpectedErrorMapper : Function<Throwable, SingleSource<Result<Boolean, CustomError>>> {
        override fun apply(exception: Throwable): SingleSource<Result<Boolean, CustomError>> =
            Single.just(Failure(Unexpected(cause = exception)))
    }
}
