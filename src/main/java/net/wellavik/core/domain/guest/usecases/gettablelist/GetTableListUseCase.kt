/*
 * Loads the tables of one event from the guest event repository and converts each entity to the
 * caller's type. Stream errors are first replaced by Failure(Unexpected) through
 * TableListErrorMapper. The map step then converts a Success list or maps a Failure's CustomError
 * to an ErrorResponse, so the caller always receives a Result.
 */
package net.wellavik.core.domain.guest.usecases.gettablelist

import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.NotFound
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.interfaces.EntityConverter

/**
 * Usecase for retrieving a list of tables by Event Id.
 * @param guestEventRepository Repository providing the event's tables
 */
internal class GetTableListUseCase(
    private val guestEventRepository: GuestEventRepository
) : TableListSource, EntityConverter {

    /**
     * eventId is passed unchanged to the repository, and type is applied to every entity in the
     * returned list.
     */
    override fun <T : Any> getTableList(eventId: Int, type: KClass<T>): Single<Result<List<T>, ErrorResponse>> {
        return guestEventRepository.getTables(eventId)
            .onErrorResumeNext(TableListErrorMapper)
            .map { result ->
                when (result) {
                    is Success -> try {
                        // An empty list converts to an empty Success. If, for example, the second
                        // of three entities fails to convert, no partial list is returned and the
                        // whole result becomes a Failure.
                        Success(result.value.map { entity -> entity.convert(type) })
                    } catch (e: Throwable) {
                        // Unlike the other use cases, this catches any Throwable, not just
                        // Exception.
                        Failure(ErrorResponse.Unexpected(e))
                    }
                    is Failure -> Failure(mapCustomError(result.error))
                }
            }
    }

    /**
     * There is no BadRequest case here, so a BadRequest falls through to ErrorResponse.Unexpected.
     */
    private fun mapCustomError(e: CustomError): ErrorResponse =
        when (e) {
            is NotFound -> TableListError.TableListNotFoundError(e)
            is NoInternet -> ErrorResponse.NoInternet(e)
            else -> ErrorResponse.Unexpected(e)
        }
}
