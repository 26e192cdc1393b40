/*
 * Declares the contract for adding postponed tasks, emitting once with a success flag or an error
 * response.
 */
package net.wellavik.libs.core_domain_task.usecases.addpostponedtasks

import io.reactivex.Single

import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface AddPostponedTasksUseCase {
    operator fun invoke(): Single<Result<Boolean, ErrorResponse>>
}
