/*
 * Declares completing a task by id, emitting once with a success flag or an error response.
 */
package net.wellavik.libs.core_domain_task.usecases.changestatustask.completetask

import io.reactivex.Single

import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface CompleteTask {
    fun complete(taskId: Int): Single<Result<Boolean, ErrorResponse>>
}
