/*
 * Supplies the error-resume function for the delete-event stream. A thrown error becomes a Failure
 * value and reaches EventDeleterImpl's mapping instead of ending the Single.
 */
package net.wellavik.core.domain.guest.usecases.deleteevent

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Unexpected

// Turns any stream error into an Unexpected failure result.
object DeleteEventErrorMapper :
  Function<Throwable,
      SingleSource<out Result<Boolean, CustomError>>> {
  override fun apply(error: Throwable) = Single.just(Failure(error = Unexpected(cause = error)))
}
