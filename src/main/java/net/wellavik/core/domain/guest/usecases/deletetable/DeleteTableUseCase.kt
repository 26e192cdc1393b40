package net.wellavik.core.domain.guest.usecases.deletetable

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

/**
 * Delete Table Use Case.
 */
interface DeleteTableUseCase {
    /**
     * Delete table.
     *
     * @param eventId Id of event.
     * @param tableId  Id of table.
     * @return Result of [Boolean] for the deletion.
     */
    fun deleteTable(
        eventId: Int,
        tableId: Int
    ): Single<Result<Boolean, ErrorResponse>>
}
