/*
 * Defines the use-case error returned when adding postponed tasks fails, with an optional cause.
 */
package net.wellavik.libs.core_domain_task.usecases.addpostponedtasks

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class AddPostponedError : ErrorResponse() {
    data class NotAdded(override val cause: Throwable? = null) : AddPostponedError()
}
