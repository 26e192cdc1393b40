/*
 * Loads an event's menu items from the guest event repository and converts each one to the type
 * the caller asks for. Stream errors are first turned into Failure results by
 * GetMenuListErrorMapper, and map then handles every Result. A Success has its items converted,
 * and a Failure has its CustomError translated into an ErrorResponse, so callers receive only
 * ErrorResponse failures.
 */
package net.wellavik.core.domain.guest.usecases.getmenulist

import io.reactivex.Single
import io.reactivex.functions.Function
import kotlin.reflect.KClass
import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository
import net.wellavik.libraries.base.classes.BadRequest
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.interfaces.EntityConverter

class GetMenuListUseCase(
    private val guestEventRepository: GuestEventRepository,
) : MenuListProvider, EntityConverter {

    /**
     * Nothing runs until the returned Single is subscribed, and each subscription queries the
     * repository again.
     */
    override fun <T : Any> getMenuList(
        eventId: Int,
        type: KClass<T>
    ): Single<Result<List<T>, ErrorResponse>> =
        guestEventRepository.getMenuItems(eventId)
            .onErrorResumeNext(GetMenuListErrorMapper)
            .map(
                Function { result ->
                    when (result) {
                        is Success -> try {
                            // Conversion is all-or-nothing: if any item throws, the whole list
                            // becomes a Failure and no partial list is returned.
                            Success(result.value.map { it.convert(type) })
                        } catch (e: Exception) {
                            // Only Exception is caught here, so a thrown Throwable that is not an
                            // Exception is left to RxJava.
                            Failure(ErrorResponse.Unexpected(e))
                        }
                        is Failure -> Failure(result.error.toErrorResponse())
                    }
                }
            )

    /**
     * BadRequest becomes GetMenuCauseError and NoInternet keeps its own ErrorResponse. Every other
     * CustomError becomes ErrorResponse.Unexpected, including the Unexpected produced by the
     * mapper.
     */
    private fun CustomError.toErrorResponse() = when (this) {
        is BadRequest -> GetMenuListError.GetMenuCauseError(this)
        is NoInternet -> ErrorResponse.NoInternet(this)
        else -> ErrorResponse.Unexpected(this)
    }
}
