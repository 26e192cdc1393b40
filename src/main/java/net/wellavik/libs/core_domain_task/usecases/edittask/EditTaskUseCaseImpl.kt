/*
 * Updates a task through the repository and converts the returned entity to the caller's requested
 * class. Stream errors are first turned into Failure results by EditTaskErrorMapper, and map then
 * handles both outcomes. A success is converted, while every failure, whether from the stream or
 * from conversion, ends as EditTaskError.NotUpdated.
 */
package net.wellavik.libs.core_domain_task.usecases.edittask

import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.interfaces.EntityConverter
import net.wellavik.libs.core_domain_task.domain.repositories.TaskRepository

class EditTaskUseCaseImpl(
    private val repository: TaskRepository
) : EditTaskUseCase, EntityConverter {

    //region override methods
    override fun <T : Any> execute(
        taskId: Int,
        title: String,
        description: String?,
        dueDate: String?,
        categoryId: Int?,
        taskLevel: Int,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>> {
        // onErrorResumeNext must come before map so that repository errors reach the when below as
        // Failure values instead of ending the stream.
        return repository.updateTask(
            taskId,
            title,
            description,
            dueDate,
            categoryId,
            taskLevel
        )
            .onErrorResumeNext(EditTaskErrorMapper)
            .map { result ->
                when (result) {
                    is Success -> {
                        try {
                            Success(result.value.convert(type))
                        } catch (e: Exception) {
                            // Only Exception is caught here; an Error thrown by convert still ends
                            // the Single with an error signal.
                            Failure(EditTaskError.NotUpdated(e))
                        }
                    }
                    is Failure -> Failure(result.error.toErrorResponse())
                }
            }
    }
    //endregion

    //region private methods
    private fun CustomError.toErrorResponse(): ErrorResponse = when (this) {
        else -> EditTaskError.NotUpdated(this)
    }
    //endregion
}
