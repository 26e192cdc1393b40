/*
 * Contract for reading a task's detail by id as a caller-chosen class, with errors delivered
 * inside the Result.
 */
package net.wellavik.libs.core_domain_task.usecases.gettaskdetail

import io.reactivex.Single

import kotlin.reflect.KClass

import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface GetTaskDetailUseCase {
    fun <T : Any> fetchTaskDetail(taskId: Int, type: KClass<T>): Single<Result<T, ErrorResponse>>

}
