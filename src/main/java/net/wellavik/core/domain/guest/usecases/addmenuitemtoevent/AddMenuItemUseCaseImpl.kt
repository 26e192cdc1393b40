/*
 * Adds a menu item through the guest event repository and converts the outcome for callers. Thrown
 * errors are first replaced by a Failure from AddMenuItemErrorMapper. The map step then either
 * converts a successful MenuItemEntity to the requested class or passes the CustomError through
 * mapError. Callers therefore see repository problems as Failure values rather than as stream
 * errors.
 */
package net.wellavik.core.domain.guest.usecases.addmenuitemtoevent

import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository
import net.wellavik.libraries.base.classes.BadRequest
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.NotFound
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.interfaces.EntityConverter

/**
 * EntityConverter provides the convert call used on the success value.
 */
class AddMenuItemUseCaseImpl(private val guestEventRepository: GuestEventRepository) : AddMenuItemUseCase,
        EntityConverter {

    override fun <T : Any> addMenuItem(
            id: Int,
            title: String,
            type: KClass<T>
    ): Single<Result<T, ErrorResponse>> {
        // The error mapper must run before map, because map expects a Result and has no branch for
        // a raised error.
        return guestEventRepository.addMenuItem(id, title)
                .onErrorResumeNext(AddMenuItemErrorMapper.instance)
                .map { result ->
                    when (result) {
                        is Success -> {
                            // If convert throws an Exception, the Single still succeeds and
                            // carries a Failure holding Unexpected.
                            try {
                                Success(result.value.convert(type))
                            } catch (e: Exception) {
                                Failure(ErrorResponse.Unexpected(e))
                            }
                        }
                        is Failure -> {
                            // A thrown repository error reaches this branch as Unexpected from the
                            // mapper, so mapError wraps it again as Unexpected around Unexpected
                            // around the throwable.
                            val mappedException = mapError(result.error)
                            Failure(mappedException)
                        }
                    }
                }
    }

    /**
     * NotFound and BadRequest become AddMenuItemCause, NoInternet keeps its own response
     * type, and everything else is Unexpected.
     */
    private fun mapError(e: CustomError): ErrorResponse {
        return when (e) {
            is NotFound -> {
                AddMenuItemError.AddMenuItemCause(e)
            }
            is BadRequest -> {
                AddMenuItemError.AddMenuItemCause(e)
            }
            is NoInternet -> {
                ErrorResponse.NoInternet(e)
            }
            else -> {
                ErrorResponse.Unexpected(e)
            }
        }
    }
}
