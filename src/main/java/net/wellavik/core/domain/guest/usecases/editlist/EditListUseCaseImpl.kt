/*
 * Asks the repository for the guest list that matches an event, a list id and a name, then
 * converts the returned ListEntity into the caller's type T. Stream errors are first replaced by a
 * Failure of Unexpected through EditListErrorMapper. The map step then either converts a Success
 * or sorts a Failure's CustomError through mapError, so every outcome arrives as a Result value.
 */
package net.wellavik.core.domain.guest.usecases.editlist

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import kotlin.reflect.KClass
import net.wellavik.core.domain.guest.domain.entities.list.ListEntity
import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository
import net.wellavik.libraries.base.classes.BadRequest
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.NotFound
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected

internal class EditListUseCaseImpl(

    private val guestEventRepository: GuestEventRepository

) : EditListUseCase, net.wellavik.libraries.base.interfaces.EntityConverter {

    override fun <T : Any> editList(
        eventId: Int,
        listId: Int,
        name: String,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>> {

        // onErrorResumeNext sits before map, so a repository error is replaced by a Failure that
        // map then sends through mapError. Exceptions thrown inside map are handled there by its
        // own try.
        return guestEventRepository
            .getGuestList(eventId = eventId, listId = listId, name = name)
            .onErrorResumeNext(EditListErrorMapper)
            .map {
                when (it) {
                    is Success -> {
                        try {
                            // Conversion comes from EntityConverter. If a ListEntity cannot become
                            // T, the call throws, and the catch turns that into an Unexpected
                            // Failure instead of an onError.
                            val entityType = it.value.convert(type)
                            Success(entityType)
                        } catch (e: Exception) {
                            Failure(error = ErrorResponse.Unexpected(cause = e))
                        }
                    }
                    is Failure -> Failure(mapError(it.error))
                }
            }

    }

    /**
     * NotFound and BadRequest become EditListCause, and NoInternet keeps its own ErrorResponse
     * kind. Anything else becomes ErrorResponse.Unexpected, and each branch keeps the original
     * error as cause.
     */
    private fun mapError(error: CustomError): ErrorResponse {
        return when (error) {
            is NotFound,
            is BadRequest -> {
                EditListError.EditListCause(cause = error)
            }
            is NoInternet -> {
                ErrorResponse.NoInternet(cause = error)
            }
            else -> {
                ErrorResponse.Unexpected(cause = error)
            }
        }
    }

    /**
     * Only builds the Failure value. The Unexpected it carries is sorted later by mapError like
     * any other CustomError.
     */
    private object EditListErrorMapper : Function<Throwable, SingleSource<Result<ListEntity, CustomError>>> {
        override fun apply(error: Throwable): SingleSource<Result<ListEntity, CustomError>> {

            return Single.just(
                Failure(
                    error = Unexpected(
                        cause = error
                    )
                )
            )

        }
    }

}
