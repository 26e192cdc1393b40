/*
 * Declares adding a note of the given text for an id, reporting a Boolean outcome or an
 * ErrorResponse.
 */
package net.wellavik.libs.core_domain_task.usecases.addnote

import io.reactivex.Single

import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface AddNoteUseCase {

    fun addNote(
        text: String,
        id: Int
    ): Single<Result<Boolean, ErrorResponse>>
}
