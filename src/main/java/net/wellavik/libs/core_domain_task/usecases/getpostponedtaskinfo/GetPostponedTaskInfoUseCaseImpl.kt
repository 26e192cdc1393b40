/*
 * Fetches postponement information from the task repository and converts it to the requested type.
 * GetPostponedTaskInfoErrorMapper first turns thrown errors into Failure values. mapError then
 * keeps only a lack of internet as its own error and reports everything else as
 * GetPostponedTaskInfoError.NotFound.
 */
package net.wellavik.libs.core_domain_task.usecases.getpostponedtaskinfo

import io.reactivex.Single
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.interfaces.EntityConverter
import net.wellavik.libs.core_domain_task.domain.repositories.TaskRepository
import kotlin.reflect.KClass

class GetPostponedTaskInfoUseCaseImpl(private val taskRepository: TaskRepository) : GetPostponedTaskInfoUseCase, EntityConverter {
    override fun <T : Any> fetchPostponedTaskInfo(type: KClass<T>): Single<Result<T, ErrorResponse>> =
        taskRepository.getPostponementInfo()
            .onErrorResumeNext(GetPostponedTaskInfoErrorMapper)
            .map { result ->
                when (result) {
                    is Failure -> Failure(mapError(result.error))
                    is Success -> try {
                        Success(result.value.convert(type))
                    } catch (e: Exception) {
                        // A conversion that throws is reported as NotFound, with the exception
                        // kept as the cause.
                        Failure(GetPostponedTaskInfoError.NotFound(e))
                    }
                }
            }

    /**
     * Example: a repository exception arrives here as Unexpected, matches the else branch and
     * becomes NotFound rather than an unexpected error.
     */
    private fun mapError(e: CustomError): ErrorResponse =
        when (e) {
            is NoInternet -> ErrorResponse.NoInternet(e)
            else -> GetPostponedTaskInfoError.NotFound(e)
        }
}
