/*
 * Turns any throwable raised in a group lookup stream into a single emitted Failure wrapping
 * Unexpected, so the mapping step downstream sees every error as an ordinary Result value.
 */
package net.wellavik.core.domain.guest.usecases.addgroup

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import net.wellavik.core.domain.guest.domain.entities.group.GroupEntity
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Unexpected

class AddGroupErrorMapper : Function<Throwable, SingleSource<out Result<GroupEntity, CustomError>>> {
    companion object {
        /**
         * Keeps no state, so one shared instance serves every caller.
         */
        val instance = AddGroupErrorMapper()
    }
    override fun apply(t: Throwable): SingleSource<out Result<GroupEntity, CustomError>> {
        return Single.just(Failure(Unexpected(cause = t)))
    }
}
