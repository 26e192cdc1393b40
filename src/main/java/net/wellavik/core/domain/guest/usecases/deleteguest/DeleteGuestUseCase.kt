package net.wellavik.core.domain.guest.usecases.deleteguest

import io.reactivex.Single

import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

/**
 * Guest deletion contract in which delete takes one id and invoke takes a list; both report the
 * outcome as a Result.
 */
public interface DeleteGuestUseCase {
    public fun delete(
        id: Int,
    ): Single<Result<Boolean, ErrorResponse>>
    public operator fun invoke(
        guestIdList: List<Int>,
    ): Single<Result<Boolean, ErrorResponse>>
}
