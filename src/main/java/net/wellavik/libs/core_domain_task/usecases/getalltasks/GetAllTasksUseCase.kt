/*
 * Declares loading all tasks, converted to a caller-chosen class, as a Single result.
 */
package net.wellavik.libs.core_domain_task.usecases.getalltasks

import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface GetAllTasksUseCase {

    fun <T: Any> execute(type: KClass<T>): Single<Result<T, ErrorResponse>>
}
