/*
 * Turns any error signalled by the edit-group repository call into a Single emitting
 * Failure(Unexpected) with the throwable as cause, matching the GroupEntity Result that call
 * produces.
 */
package net.wellavik.core.domain.guest.usecases.editgroup

import io.reactivex.Single
import io.reactivex.SingleSource
import net.wellavik.core.domain.guest.domain.entities.group.GroupEntity
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Unexpected

object EditGroupErrorMapper : io.reactivex.functions.Function<Throwable, SingleSource<out Result<GroupEntity, CustomError>>> {
    override fun apply(error: Throwable): SingleSource<out Result<GroupEntity, CustomError>> {
        return Single.just(Failure(Unexpected(cause = error)))
    }
}
