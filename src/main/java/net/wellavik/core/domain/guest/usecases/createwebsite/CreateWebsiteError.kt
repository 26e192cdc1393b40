/*
 * Defines the website-creation errors: one for a rejected request and one for any other failure.
 */
package net.wellavik.core.domain.guest.usecases.createwebsite

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class CreateWebsiteError : ErrorResponse() {
  class BadRequest(override val cause: Throwable?) : CreateWebsiteError()
  class UnexpectedError(override val cause: Throwable?) : CreateWebsiteError()
}
