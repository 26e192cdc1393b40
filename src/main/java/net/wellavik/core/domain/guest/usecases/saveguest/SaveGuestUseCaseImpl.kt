/*
 * Creates or updates a guest through the guest repository and converts the stored guest into
 * whatever type the caller asks for. Both overloads follow the same path: the input is converted
 * to GuestInfoInput, the repository call runs, stream errors become Unexpected failures, and the
 * map step either converts the result or translates the error through getToUseCaseError.
 * Exceptions thrown while the chain is being built, such as a failed input conversion, are caught
 * and emitted as a NotSaved failure instead of being thrown to the caller.
 */
package net.wellavik.core.domain.guest.usecases.saveguest

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import net.wellavik.core.domain.guest.domain.entities.guestinfo.GuestInfoEntity
import net.wellavik.core.domain.guest.domain.entities.inputs.GuestInfoInput
import net.wellavik.core.domain.guest.domain.repositories.GuestRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libraries.base.interfaces.EntityConverter
import kotlin.reflect.KClass

class SaveGuestUseCaseImpl(
    private val guestRepository: GuestRepository
) : SaveGuestUseCase, EntityConverter {

    override fun <T : Any> invoke(
        input: SaveGuestInput,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>> {
        // This try catches only exceptions raised synchronously here, for example by convert or by
        // the repository call itself; errors later in the stream are handled by onErrorResumeNext.
        return try {
            guestRepository
                .createGuest(input.convert(GuestInfoInput::class))
                // Turns any stream error into an Unexpected failure result
                .onErrorResumeNext(Function<Throwable, SingleSource<out Result<GuestInfoEntity, CustomError>>> {
                    Single.just(Failure(Unexpected(cause = it)))
                })
                .map {
                    when (it) {
                        is Success -> try {
                            // A result that cannot be converted to type is reported as NotSaved
                            // rather than surfacing as a stream error.
                            Success(it.value.convert(type))
                        } catch (e: Exception) {
                            Failure(SaveGuestError.NotSaved(e))
                        }
                        is Failure -> {
                            Failure(it.error.getToUseCaseError())
                        }
                    }
                }
        } catch (e: Exception) {
            Single.just(Failure(SaveGuestError.NotSaved(e)))
        }
    }

    override fun <T : Any> invoke(
        eventId: Int,
        input: SaveGuestInput,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>> {
        return try {
            // Same flow as the create overload, except that it calls updateGuest with eventId.
            guestRepository
                .updateGuest(eventId, input.convert(GuestInfoInput::class))
                // Turns any stream error into an Unexpected failure result
                .onErrorResumeNext(Function<Throwable, SingleSource<out Result<GuestInfoEntity, CustomError>>> {
                    Single.just(Failure(Unexpected(cause = it)))
                })
                .map {
                    when (it) {
                        is Success -> try {
                            Success(it.value.convert(type))
                        } catch (e: Exception) {
                            Failure(SaveGuestError.NotSaved(e))
                        }
                        is Failure -> {
                            Failure(it.error.getToUseCaseError())
                        }
                    }
                }
        } catch (e: Exception) {
            Single.just(Failure(SaveGuestError.NotSaved(e)))
        }
    }

    /**
     * Only NoInternet keeps its own meaning; for example, an Unexpected from onErrorResumeNext
     * becomes NotSaved with that error as its cause.
     */
    private fun CustomError.getToUseCaseError(): ErrorResponse = when (this) {
        is NoInternet -> ErrorResponse.NoInternet(this)
        else -> SaveGuestError.NotSaved(this)
    }
}
