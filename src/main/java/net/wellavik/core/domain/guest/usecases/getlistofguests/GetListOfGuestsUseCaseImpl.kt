/*
 * Loads guests from WebsiteRepository, either the website list or one invitation's list by id, and
 * sends both through mapGuestResults. That helper turns stream errors into a Failure and converts
 * every GuestEntity to the caller's type. It also translates CustomError values into
 * ErrorResponse.
 */
package net.wellavik.core.domain.guest.usecases.getlistofguests

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import net.wellavik.core.domain.guest.domain.entities.guestinfo.GuestEntity
import net.wellavik.core.domain.guest.domain.repositories.WebsiteRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.NotFound
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libraries.base.interfaces.EntityConverter
import kotlin.reflect.KClass

internal class GetListOfGuestsUseCaseImpl(val guestRsvpRepository: WebsiteRepository) : GetListOfGuestsUseCase,
    EntityConverter {

    /**
     * Shared by both public methods, and conversion is all-or-nothing. For three guests where the
     * second throws during convert, the result is a single Unexpected Failure with no partial
     * list.
     */
    private fun <T : Any> mapGuestResults(guests: Single<Result<List<GuestEntity>, CustomError>>, type: KClass<T>): Single<Result<List<T>, ErrorResponse>> {
        return guests.onErrorResumeNext(UnexpectedErrorMapper())
            .map { result ->

                when (result) {
                    is Failure -> Failure(mapError(result.error))
                    is Success -> try {
                        // Elements convert in order, and the first Exception stops the remaining
                        // conversions.
                        val target = result.value.map{ it.convert(type) }
                        Success(target)
                    } catch (e: Exception) {
                        Failure(ErrorResponse.Unexpected(e))
                    }
                }
            }
    }
    /**
     * Reads from getWebsiteGuests; result handling is identical to getGuestsById.
     */
    override fun <T : Any> getGuests(type: KClass<T>): Single<Result<List<T>, ErrorResponse>> =
        mapGuestResults(guestRsvpRepository.getWebsiteGuests(), type)

    /**
     * id is passed straight to getInvitationGuests; no range check happens here.
     */
    override fun <T : Any> getGuestsById(id: Int, type: KClass<T>): Single<Result<List<T>, ErrorResponse>> =
        mapGuestResults(guestRsvpRepository.getInvitationGuests(id), type)

    /**
     * Only NotFound becomes GuestListError.NotFound2; BadRequest falls through to Unexpected,
     * unlike the invitation-info mapping.
     */
    private fun mapError(e: CustomError): ErrorResponse = when (e) {
        is NotFound -> GuestListError.NotFound2(e)
        is NoInternet -> ErrorResponse.NoInternet(e)
        else -> ErrorResponse.Unexpected(e)
    }

    /**
     * Typed to the guest-list Result so that onErrorResumeNext keeps the stream type. The
     * Throwable becomes the cause of an Unexpected failure.
     */
    private class UnexpectedErrorMapper : Function<Throwable, SingleSource<out Result<List<GuestEntity>, CustomError>>> {
        override fun apply(exception: Throwable) = Single.just(Failure(Unexpected(cause = exception)))
    }
}
