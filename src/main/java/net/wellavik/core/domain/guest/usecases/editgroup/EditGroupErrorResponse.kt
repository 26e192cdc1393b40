/*
 * Error response for editing a group; its only case keeps the originating throwable as cause.
 */
package net.wellavik.core.domain.guest.usecases.editgroup

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class EditGroupErrorResponse : ErrorResponse() {
    class EditGroupCauseError(override val cause: Throwable) : EditGroupErrorResponse()
}
