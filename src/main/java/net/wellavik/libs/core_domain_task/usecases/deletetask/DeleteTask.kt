/*
 * Declares deleting a task by id, reporting the outcome as a Result.
 */
package net.wellavik.libs.core_domain_task.usecases.deletetask

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface DeleteTask {
    fun deleteTask(taskId: Int): Single<Result<Boolean, ErrorResponse>>
}
