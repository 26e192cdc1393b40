/*
 * Declares the task-editing contract: the edit fields plus a target class for converting the
 * updated task, returned as a Single result.
 */
package net.wellavik.libs.core_domain_task.usecases.edittask

import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface EditTaskUseCase {

    fun <T : Any> execute(
        taskId: Int,
        title: String,
        description: String?,
        dueDate: String?,
        categoryId: Int?,
        taskLevel: Int,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>>
}
