/*
 * Turns any throwable from the task form stream into a Failure holding Unexpected, so errors reach
 * the use case's map step as values. The use case then reports them as NotFound.
 */
package net.wellavik.libs.core_domain_task.usecases.getnewtaskformdata

import io.reactivex.Single
import io.reactivex.functions.Function
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libs.core_domain_task.domain.entities.taskformdata.TaskFormResponseEntity

internal object GetNewTaskFormDataErrorMapper : Function<Throwable, Single<Result<TaskFormResponseEntity, CustomError>>> {
    override fun apply(error: Throwable): Single<Result<TaskFormResponseEntity, CustomError>> =
        Single.just(Failure(Unexpected(cause = error)))
}
