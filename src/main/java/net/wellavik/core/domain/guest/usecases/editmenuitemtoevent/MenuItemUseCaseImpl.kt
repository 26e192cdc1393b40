/*
 * Sends an event's menu item id and title to the repository's createMenuItem and converts the
 * returned MenuItemEntity into the caller's type T. The path matches list editing: stream errors
 * become a Failure of Unexpected, and a Success is converted inside a try. A Failure's CustomError
 * is sorted by mapError into MenuItemCause, NoInternet or Unexpected.
 */
package net.wellavik.core.domain.guest.usecases.editmenuitemtoevent

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import kotlin.reflect.KClass
import net.wellavik.core.domain.guest.domain.entities.MenuItemEntity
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

internal class MenuItemUseCaseImpl(

    private val guestEventRepository: GuestEventRepository

) : MenuItemUseCase, net.wellavik.libraries.base.interfaces.EntityConverter {

    override fun <T : Any> editMenuItem(
        eventId: Int,
        menuItemId: Int,
        title: String,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>> {

        // menuItemId is passed to the repository as its menuEventId argument.
        return guestEventRepository
            .createMenuItem(
                eventId = eventId,
                menuEventId = menuItemId,
                title = title
            )
            .onErrorResumeNext(MenuItemErrorMapper)
            .map {
                when (it) {
                    is Success -> {
                        try {
                            // A MenuItemEntity that converts is wrapped in Success. If convert
                            // throws for this T, the caller gets a Failure with
                            // ErrorResponse.Unexpected holding that exception, not a stream error.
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
     * Each branch keeps the original CustomError as cause, so callers can still see what the
     * repository reported.
     */
    private fun mapError(error: CustomError): ErrorResponse {
        return when (error) {
            is NotFound,
            is BadRequest -> {
                MenuItemError.MenuItemCause(cause = error)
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
     * Placed before map, so the Failure of Unexpected it returns still reaches mapError, which
     * turns it into ErrorResponse.Unexpected.
     */
    private object MenuItemErrorMapper : Function<Throwable, SingleSource<Result<MenuItemEntity, CustomError>>> {
        override fun apply(error: Throwable): SingleSource<Result<MenuItemEntity, CustomError>> {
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
