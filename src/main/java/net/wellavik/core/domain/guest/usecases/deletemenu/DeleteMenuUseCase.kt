package net.wellavik.core.domain.guest.usecases.deletemenu

import io.reactivex.Single

import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

/**
 * Contract for deleting a menu from an event, with the outcome reported as a Result.
 */
public interface DeleteMenuUseCase {
    public fun delete(
        menuId: Int,
        eventId: Int,
    ): Single<Result<Boolean, ErrorResponse>>
}
