/*
 * Adds a note through TaskRepository and converts its CustomError into AddNoteErrorResponse.
 */
package net.wellavik.libs.core_domain_task.usecases.addnote

import io.reactivex.Single

import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libs.core_domain_task.domain.repositories.TaskRepository

class AddNoteUseCaseImpl(
    private val repository: TaskRepository
) : AddNoteUseCase {

    /**
     * Thrown errors first become Failure(Unexpected) through the mapper. A Success then passes
     * through unchanged with its Boolean, while any Failure, whatever its CustomError, becomes
     * NotAdded carrying that error as cause.
     */
    override fun addNote(text: String, id: Int): Single<Result<Boolean, ErrorResponse>> =
        repository.addNote(text, id)
            .onErrorResumeNext(AddNoteUnexpectedFailureMapper)
            .map { result ->
                when (result) {
                    is Success -> result
                    is Failure -> Failure(result.error.toErrorResponse())
                }
            }

    private fun CustomError.toErrorResponse(): ErrorResponse = when (this) {
        else -> AddNoteErrorResponse.NotAdded(this)
    }
}
