/*
 * Deletes a task by passing the id to the repository and normalising its result. The companion
 * mapper turns thrown errors into Unexpected failures. Successes pass through, and failures are
 * mapped so callers can tell a lost connection apart from other failures.
 */
package net.wellavik.libs.core_domain_task.usecases.deletetask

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

internal class DeleteTaskImpl(private val repository: TaskRepository) : DeleteTask {

    override fun deleteTask(taskId: Int) = repository.deleteTask(taskId)
        .onErrorResumeNext(DeleteTaskErrorMapper)
        .map { result ->
            when (result) {
                is Success -> result
                is Failure -> Failure(mapError(result.error))
            }
        }

    // Turns any error thrown by the stream into an Unexpected failure result
    private companion object DeleteTaskErrorMapper : Function<Throwable, SingleSource<out Result<Boolean, CustomError>>> {
        /**
         * Emitting a Failure instead of rethrowing lets the following map step handle thrown
         * errors and returned errors the same way.
         */
        override fun apply(error: Throwable) =
            Single.just(
                Failure(
                    Unexpected(
                        cause = error
                    )
                )
            )
    }

    /**
     * A NoInternet error is kept as its own response; anything else, for example the Unexpected
     * from the mapper, becomes NotDeleted.
     */
    private fun mapError(e: CustomError): ErrorResponse {
        return if (e is NoInternet) ErrorResponse.NoInternet(e) else DeleteTaskError.NotDeleted(e)
    }
}
