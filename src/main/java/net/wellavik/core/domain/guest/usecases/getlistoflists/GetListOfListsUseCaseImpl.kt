/*
 * Fetches the lists for an id from GuestEventRepository and returns them converted to the caller's
 * type. Repository stream errors become a Failure first. The map step then converts each
 * ListEntity or translates the CustomError into an ErrorResponse.
 */
package net.wellavik.core.domain.guest.usecases.getlistoflists

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import net.wellavik.core.domain.guest.domain.entities.list.ListEntity
import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository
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

class GetListOfListsUseCaseImpl(val guestEventRepository: GuestEventRepository) : GetListOfListsUseCase,
    EntityConverter {
    override fun <T : Any> getLists(id: Int, type: KClass<T>): Single<Result<List<T>, ErrorResponse>> {

        // onErrorResumeNext comes before map, so it catches only repository errors. Conversion
        // errors are handled by the try/catch inside map.
        return guestEventRepository.getGuestLists(id)
            .onErrorResumeNext(UnexpectedErrorMapper())
            .map { result ->
                when (result) {
                    is Failure -> Failure(mapError(result.error))
                    is Success -> try {
                        // An Exception from any element fails the whole list as Unexpected, and no
                        // partial result is returned.
                        val target = result.value.map { it.convert(type) }
                        Success(target)
                    } catch (e: Exception) {
                        Failure(ErrorResponse.Unexpected(e))
                    }
                }
            }
    }

    /**
     * Only NotFound maps to ListError.NotFound; any other CustomError except NoInternet becomes
     * Unexpected.
     */
    private fun mapError(e: CustomError): ErrorResponse = when (e) {
        is NotFound -> ListError.NotFound(e)
        is NoInternet -> ErrorResponse.NoInternet(e)
        else -> ErrorResponse.Unexpected(e)
    }

    /**
     * Typed to the list Result so that the resumed Single matches the repository's type.
     */
    private class UnexpectedErrorMapper : Function<Throwable, SingleSource<out Result<List<ListEntity>, CustomError>>> {
        override fun apply(exception: Throwable) = Single.just(Failure(Unexpected(cause = exception)))
    }
}
