/*
 * Contract for fetching postponed task information converted to a type the caller chooses, with
 * failures reported as ErrorResponse values.
 */
package net.wellavik.libs.core_domain_task.usecases.getpostponedtaskinfo

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result
import kotlin.reflect.KClass

interface GetPostponedTaskInfoUseCase {
    fun <T : Any> fetchPostponedTaskInfo(type: KClass<T>): Single<Result<T, ErrorResponse>>
}
