/*
 * Adds postponed tasks through the task repository and turns the outcome into a use-case result.
 * An error thrown by the stream is first replaced with an Unexpected failure. The result mapper
 * then passes Success through unchanged and rewrites each Failure's error, so stream errors reach
 * subscribers as Failure values.
 */
package net.wellavik.libs.core_domain_task.usecases.addpostponedtasks

import io.reactivex.functions.Function
import io.reactivex.Single
import io.reactivex.SingleSource

import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libs.core_domain_task.domain.repositories.TaskRepository

class AddPostponedTasksUseCaseImpl(
    private val taskRepository: TaskRepository
) : AddPostponedTasksUseCase {

    override fun invoke(): Single<Result<Boolean, ErrorResponse>> {
        // The catch comes before map, so the Unexpected failure it produces also goes through
        // mapError; for example, a thrown exception ends as NotAdded(Unexpected(exception)).
        return taskRepository.addPostponedTasks()
            .onErrorResumeNext(ExceptionToFailureMapper)
            .map { result: Result<Boolean, CustomError> ->
                when (result) {
                    is Success -> result
                    is Failure -> Failure(result.error.mapError())
                }
            }
    }

    // Turns an error thrown by the stream into an Unexpected failure result
    private object ExceptionToFailureMapper : Function<Throwable, SingleSource<Result<Boolean, CustomError>>> {
        /**
         * The exception is kept as the cause, so it stays reachable after the error is wrapped
         * again as NotAdded.
         */
        override fun apply(exception: Throwable): SingleSource<Result<Boolean, CustomError>> {
            return Single.just(Failure(Unexpected(cause = exception)))
        }
    }

    /**
     * NoInternet maps to ErrorResponse.NoInternet; every other error, including Unexpected,
     * becomes NotAdded with the original error as its cause.
     */
    private fun CustomError.mapError(): ErrorResponse {
        return when (this) {
            is NoInternet -> ErrorResponse.NoInternet(this)
            else -> AddPostponedError.NotAdded(this)
        }
    }
}
