/*
 * Names the three ways managing a task can fail, each carrying an optional underlying cause
 * through ErrorResponse's cause property.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.managetask.model

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class ManageTaskError : ErrorResponse() {
    data class FormDataNotFound(override val cause: Throwable? = null) : ManageTaskError()
    data class NotCreatedError(override val cause: Throwable? = null) : ManageTaskError()
    data class NotUpdatedError(override val cause: Throwable? = null) : ManageTaskError()
}
