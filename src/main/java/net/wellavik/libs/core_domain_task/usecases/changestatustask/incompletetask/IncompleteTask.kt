/*
 * Declares marking a task as not done by id, emitting once with a success flag or an error
 * response.
 */
package net.wellavik.libs.core_domain_task.usecases.changestatustask.incompletetask

import io.reactivex.Single

import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface IncompleteTask {
    fun incomplete(taskId: Int): Single<Result<Boolean, ErrorResponse>>
}
