/*
 * Error response for table deletion; its only case keeps the originating throwable as cause.
 */
package net.wellavik.core.domain.guest.usecases.deletetable

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class DeleteTableErrorResponse : ErrorResponse() {

    class CauseError(override val cause: Throwable) : DeleteTableErrorResponse()
}
