/*
 * Contract for loading the new task form data converted to a type the caller chooses, with
 * failures reported as ErrorResponse values.
 */
package net.wellavik.libs.core_domain_task.usecases.getnewtaskformdata

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result
import kotlin.reflect.KClass

interface GetNewTaskFormDataUseCase {
    fun <T : Any> fetchNewTaskFormData(type: KClass<T>): Single<Result<T, ErrorResponse>>
}
