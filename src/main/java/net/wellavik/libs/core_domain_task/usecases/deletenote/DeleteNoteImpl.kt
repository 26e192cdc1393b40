/*
 * Deletes a note by passing the task id to the repository and normalising its result. The
 * companion mapper turns thrown errors into Unexpected failures. The map step then passes
 * successes through unchanged and wraps every failure as NotDeleted.
 */
package net.wellavik.libs.core_domain_task.usecases.deletenote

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

internal class DeleteNoteImpl(private val repository: TaskRepository) : DeleteNote {

    /**
     * Deleting a note calls deleteNote on the repository, not deleteTask, so the task itself stays.
     */
    override fun deleteNote(taskId: Int) = repository.deleteNote(taskId)
        .onErrorResumeNext(DeleteNoteErrorMapper)
        .map { result ->
            when (result) {
                is Success -> result
                is Failure -> Failure(mapError(result.error))
            }
        }

    // Turns any error thrown by the stream into an Unexpected failure result
    private companion object DeleteNoteErrorMapper : Function<Throwable, SingleSource<out Result<Boolean, CustomError>>> {
        /**
         * Wrapping the error in Single.just keeps the stream alive, so subscribers get a Failure
         * value instead of an error signal.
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
     * No error is told apart here: a returned repository failure and an Unexpected one both end as
     * NotDeleted.
     */
    private fun mapError(e: CustomError): ErrorResponse {
        return DeleteNoteError.NotDeleted(e)
    }
}
