/*
 * Declares ignoring one guest by id, emitting a Boolean Result or an ErrorResponse.
 */
package net.wellavik.core.domain.guest.usecases.ignoreguest

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface IgnoreGuestUseCase {
    fun ignoreGuests(guestId: Int): Single<Result<Boolean, ErrorResponse>>
}
