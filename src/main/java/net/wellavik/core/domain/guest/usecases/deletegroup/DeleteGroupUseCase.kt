package net.wellavik.core.domain.guest.usecases.deletegroup

import io.reactivex.Single

import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

/**
 * Contract for deleting a group by id, with the outcome reported as a Result.
 */
public interface DeleteGroupUseCase {
    public fun delete(
        id: Int,
    ): Single<Result<Boolean, ErrorResponse>>
}
