/*
 * Defines the delete-event error used when the event cannot be found.
 */
package net.wellavik.core.domain.guest.usecases.deleteevent

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class DeleteEventError : ErrorResponse() {
  class NotFoundError(override val cause: Throwable?) : DeleteEventError()
}
