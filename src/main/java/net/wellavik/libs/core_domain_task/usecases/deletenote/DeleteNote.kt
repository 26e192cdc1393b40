/*
 * Declares deleting a note by task id, reporting the outcome as a Result.
 */
package net.wellavik.libs.core_domain_task.usecases.deletenote

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface DeleteNote {
    fun deleteNote(taskId: Int): Single<Result<Boolean, ErrorResponse>>
}
