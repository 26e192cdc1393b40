/*
 * Contract for unlinking one related guest from a guest, emitting a Result holding either a
 * Boolean or an ErrorResponse.
 */
package net.wellavik.core.domain.guest.usecases.unlinkrelatedguest

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface UnlinkRelatedGuestUseCase {

    fun unlinkRelatedGuests(
        relatedGuestId: Int,
        guestId: Int
    ): Single<Result<Boolean, ErrorResponse>>
}
