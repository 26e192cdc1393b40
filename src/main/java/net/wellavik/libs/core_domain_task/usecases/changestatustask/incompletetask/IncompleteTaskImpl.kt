/*
 * Marks a task incomplete through the repository and reshapes the outcome the same way completing
 * does. Any stream error becomes an Unexpected failure before mapping. Then Success passes through
 * and a Failure's error goes through toUseCaseError. As a result, NoInternet keeps its own
 * response, and every other error, including the caught exception, becomes NotChanged.
 */
package net.wellavik.libs.core_domain_task.usecases.changestatustask.incompletetask

import io.reactivex.functions.Function
import io.reactivex.Single
import io.reactivex.SingleSource

import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libs.core_domain_task.domain.repositories.TaskRepository
import net.wellavik.libs.core_domain_task.usecases.changestatustask.toUseCaseError

class IncompleteTaskImpl(private val repository: TaskRepository) : IncompleteTask {

    override fun incomplete(taskId: Int): Single<Result<Boolean, ErrorResponse>> {
        // Incomplete is carried out through incompleteTask in the repository, which sends the not-done
        // status.
        return repository.incompleteTask(taskId)
            .onErrorResumeNext(IncompleteTaskExceptionMapper)
            .map(IncompleteTaskResultMapper)
    }

    // Turns an error thrown by the stream into an Unexpected failure result
    private object IncompleteTaskExceptionMapper : Function<Throwable, SingleSource<Result<Boolean, CustomError>>> {
        override fun apply(exception: Throwable): SingleSource<Result<Boolean, CustomError>> {
            // The exception is kept as the cause, so callers can still reach it inside NotChanged.
            return Single.just(Failure(Unexpected(cause = exception)))
        }
    }

    private object IncompleteTaskResultMapper : Function<Result<Boolean, CustomError>, Result<Boolean, ErrorResponse>> {
        /**
         * A Failure holding NoInternet becomes ErrorResponse.NoInternet, while one holding
         * Unexpected becomes ChangeStatusError.NotChanged.
         */
        override fun apply(result: Result<Boolean, CustomError>): Result<Boolean, ErrorResponse> {
            return when (result) {
                is Success -> result
                is Failure -> Failure(result.error.toUseCaseError())
            }
        }
    }
}
