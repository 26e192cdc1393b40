/*
 * Declares task creation: callers pass the task fields and the class to return the created task
 * as, and get back a single Result.
 */
package net.wellavik.libs.core_domain_task.usecases.createnewtask

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result
import kotlin.reflect.KClass

interface CreateNewTask {

    fun <T : Any> createTask(
        title: String,
        description: String?,
        date: String?,
        category: Int?,
        priority: Int,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>>
}
