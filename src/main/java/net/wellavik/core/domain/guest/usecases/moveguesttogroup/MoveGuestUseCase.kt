/*
 * Declares moving several guests, given by id, into one group, emitting Boolean success or an
 * ErrorResponse.
 */
package net.wellavik.core.domain.guest.usecases.moveguesttogroup

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface MoveGuestUseCase {
    operator fun invoke(
        guestIdList: List<Int>,
        groupId: Int,
    ): Single<Result<Boolean, ErrorResponse>>
}
