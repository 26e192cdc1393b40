/*
 * Turns any error signalled by the task-update stream into a successful emission of a failed
 * result, so downstream code handles a single result type.
 */
package net.wellavik.libs.core_domain_task.usecases.edittask

import io.reactivex.functions.Function
import io.reactivex.Single
import io.reactivex.SingleSource
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libs.core_domain_task.domain.entities.task.TaskResponseEntity

object EditTaskErrorMapper : Function<Throwable, SingleSource<out Result<TaskResponseEntity, CustomError>>> {

    override fun apply(error: Throwable): SingleSource<out Result<TaskResponseEntity, CustomError>> {
        // Every throwable becomes Failure(Unexpected) with null as its first argument; the error's
        // type is not inspected.
        return Single.just(Failure(Unexpected(null, error)))
    }
}
