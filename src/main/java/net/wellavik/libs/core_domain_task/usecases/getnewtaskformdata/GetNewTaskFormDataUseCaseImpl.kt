/*
 * Loads the task form from the task repository and converts it to the requested type.
 * GetNewTaskFormDataErrorMapper turns repository exceptions into Failure values. Every failure
 * path, including a conversion that throws, ends as GetNewTaskFormDataError.NotFound.
 */
package net.wellavik.libs.core_domain_task.usecases.getnewtaskformdata

import io.reactivex.Single
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.interfaces.EntityConverter
import net.wellavik.libs.core_domain_task.domain.repositories.TaskRepository
import kotlin.reflect.KClass

class GetNewTaskFormDataUseCaseImpl(private val repository: TaskRepository) : GetNewTaskFormDataUseCase, EntityConverter {
    override fun <T : Any> fetchNewTaskFormData(type: KClass<T>): Single<Result<T, ErrorResponse>> =
        repository.getTaskForm()
            .onErrorResumeNext(GetNewTaskFormDataErrorMapper)
            .map { result ->
                when (result) {
                    is Success -> try {
                        Success(result.value.convert(type))
                    } catch (e: Exception) {
                        // A failed conversion is reported as NotFound rather than Unexpected, and
                        // the exception is kept as the cause.
                        Failure(GetNewTaskFormDataError.NotFound(e))
                    }
                    is Failure -> Failure(mapError(result.error))
                }
            }

    /**
     * The when has only an else branch, so every CustomError, including a lack of internet,
     * becomes NotFound.
     */
    private fun mapError(e: CustomError): ErrorResponse =
        when (e) {
            else -> GetNewTaskFormDataError.NotFound(e)
        }
}
