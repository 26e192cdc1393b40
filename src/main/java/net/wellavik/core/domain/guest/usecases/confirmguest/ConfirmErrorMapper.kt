/*
 * Supplies an RxJava error-resume function for the confirm-guest stream, so a thrown error arrives
 * downstream as a value instead of ending the Single.
 */
package net.wellavik.core.domain.guest.usecases.confirmguest

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Unexpected

// Turns any stream error into an Unexpected failure result.
object ConfirmErrorMapper :
  Function<Throwable,
      SingleSource<out Result<Boolean, CustomError>>> {
  /**
   * The throwable is kept as the cause, so it can be read again after later mapping.
   */
  override fun apply(exception: Throwable) = Single.just(Failure(error = Unexpected(cause = exception)))
}
