/*
 * Fetches invitation info from InvitationRepository and returns it as the caller's type, with
 * errors expressed as ErrorResponse. Repository stream errors are first turned into a Failure. The
 * map step then either converts a Success value or translates the CustomError held by a Failure.
 */
package net.wellavik.core.domain.guest.usecases.getinvitationinfo

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import net.wellavik.core.domain.guest.domain.entities.invitations.InvitationInfoEntity
import net.wellavik.core.domain.guest.domain.repositories.InvitationRepository
import net.wellavik.libraries.base.classes.BadRequest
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

internal class GetInvitationInfoUseCaseImpl(val invitationRepository: InvitationRepository) : GetInvitationInfoUseCase,
    EntityConverter {

    /**
     * onErrorResumeNext sits before map, so it covers only errors raised by the repository Single.
     * Those errors then reach map as an ordinary Failure.
     */
    override fun <T : Any> execute(type: KClass<T>): Single<Result<T, ErrorResponse>> =
        invitationRepository.getInvitationInfo()
            .onErrorResumeNext(UnexpectedErrorMapper())
            .map { result ->

                when (result) {
                    is Failure -> Failure(mapError(result.error))
                    is Success -> try {
                        // Any Exception from convert is caught below and emitted as
                        // Failure(ErrorResponse.Unexpected). A failed conversion therefore still
                        // arrives as a value, not as a stream error.
                        val target = result.value.convert(type)
                        Success(target)
                    } catch (e: Exception) {
                        Failure(ErrorResponse.Unexpected(e))
                    }
                }
            }

    /**
     * BadRequest and NotFound both become InvitationInfoError.NotFound, and NoInternet keeps its
     * meaning. Every other CustomError becomes Unexpected.
     */
    private fun mapError(e: CustomError): ErrorResponse = when (e) {
        is BadRequest, is NotFound -> InvitationInfoError.NotFound(e)
        is NoInternet -> ErrorResponse.NoInternet(e)
        else -> ErrorResponse.Unexpected(e)
    }

    /**
     * Typed to the repository's Result so that onErrorResumeNext keeps the stream type. Any
     * Throwable becomes the cause of an Unexpected failure.
     */
    private class UnexpectedErrorMapper : Function<Throwable, SingleSource<out Result<InvitationInfoEntity, CustomError>>> {
        override fun apply(exception: Throwable) = Single.just(Failure(Unexpected(cause = exception)))
    }
}
