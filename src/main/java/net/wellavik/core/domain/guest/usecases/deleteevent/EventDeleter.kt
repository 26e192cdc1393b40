/*
 * Declares deletion of one event by ID, with the outcome reported as a Result.
 */
package net.wellavik.core.domain.guest.usecases.deleteevent

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface EventDeleter {
  fun delete(eventId: Int): Single<Result<Boolean, ErrorResponse>>
}
