/*
 * Supplies the error-resume function for the website-creation stream. A thrown error is emitted as
 * a Failure value, so WebsiteCreatorImpl can map it like any repository failure.
 */
package net.wellavik.core.domain.guest.usecases.createwebsite

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import net.wellavik.core.domain.guest.domain.entities.invitations.WeddingWebsiteEntity
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Unexpected

// Turns any stream error into an Unexpected failure result.
object CreateWebsiteErrorMapper :
  Function<Throwable,
      SingleSource<out Result<WeddingWebsiteEntity, CustomError>>> {
  /**
   * The throwable becomes the Unexpected cause, so nothing about the original error is dropped.
   */
  override fun apply(error: Throwable) =
    Single.just(Failure(error = Unexpected(cause = error)))
}
