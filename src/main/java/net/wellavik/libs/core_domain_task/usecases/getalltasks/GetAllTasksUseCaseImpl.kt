/*
 * Loads the task list from the repository and converts it to the requested class. Stream errors
 * become Failure results through GetAllTasksErrorMapper, and a failed conversion becomes
 * ErrorResponse.Unexpected. Repository failures are sorted by toErrorResponse: NoInternet goes to
 * ErrorResponse.NoInternet, NotFound goes to GetAllTasksError.NotFound, and anything else goes to
 * ErrorResponse.Unexpected.
 */
package net.wellavik.libs.core_domain_task.usecases.getalltasks

import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.NotFound
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.interfaces.EntityConverter
import net.wellavik.libs.core_domain_task.domain.repositories.TaskRepository

class GetAllTasksUseCaseImpl(
    private val repository: TaskRepository
) : GetAllTasksUseCase, EntityConverter {

    //region override methods
    override fun <T : Any> execute(type: KClass<T>): Single<Result<T, ErrorResponse>> {
        // Errors raised by getTaskList resume as Failure(Unexpected) emissions before map, so the
        // when sees them and they take the else branch unless they also match NoInternet or
        // NotFound.
        return repository.getTaskList()
            .onErrorResumeNext(GetAllTasksErrorMapper)
            .map { result ->
            when (result) {
                is Success -> {
                    try {
                        Success(result.value.convert(type))
                    } catch (e: Exception) {
                        Failure(ErrorResponse.Unexpected(e))
                    }
                }
                is Failure -> Failure(result.error.toErrorResponse())
            }
        }
    }
    //endregion

    //region private methods
    private fun CustomError.toErrorResponse(): ErrorResponse = when (this) {
        is NoInternet -> ErrorResponse.NoInternet(this)
        is NotFound -> GetAllTasksError.NotFound(this)
        else -> ErrorResponse.Unexpected(this)
    }
    //endregion
}
