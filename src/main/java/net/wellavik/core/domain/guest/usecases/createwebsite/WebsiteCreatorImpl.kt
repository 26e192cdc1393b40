/*
 * Creates a wedding website through the repository and converts the returned entity into the type
 * the caller asked for. Thrown errors are first resumed as Unexpected failures. Failures are then
 * mapped to domain errors and successes are converted. A conversion exception becomes an
 * Unexpected failure rather than an error signal, so the Single still emits a Result.
 */
package net.wellavik.core.domain.guest.usecases.createwebsite

import io.reactivex.Single
import net.wellavik.core.domain.guest.domain.entities.inputs.WebsiteInfoInput
import net.wellavik.core.domain.guest.domain.repositories.WebsiteRepository
import net.wellavik.libraries.base.classes.BadRequest
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.interfaces.EntityConverter
import kotlin.reflect.KClass

class WebsiteCreatorImpl(private val guestRsvpRepository: WebsiteRepository) :
  WebsiteCreator, EntityConverter {
  override fun <T : Any> create(input: WebsiteInfoInput,
                                type: KClass<T>): Single<Result<T, ErrorResponse>> {
    return guestRsvpRepository.createWeddingWebsite(input)
      .onErrorResumeNext(CreateWebsiteErrorMapper)
      .map {
        when (it) {
          is Failure -> Failure(error = it.error.toErrorResponse())
          is Success -> try {
            // Conversion runs inside map, so without this try a failed conversion would end the
            // Single with an error.
            Success(it.value.convert(type))
          } catch (ex: Exception) {
            Failure(ErrorResponse.Unexpected(cause = ex))
          }
        }
      }
  }
  /**
   * BadRequest and NoInternet keep their meaning. Any other error, including the mapper's
   * Unexpected, becomes CreateWebsiteError.UnexpectedError rather than ErrorResponse.Unexpected.
   */
  private fun CustomError.toErrorResponse() =
    when {
      this is BadRequest -> CreateWebsiteError.BadRequest(cause = this)
      this is NoInternet -> ErrorResponse.NoInternet(cause = this)
      else -> CreateWebsiteError.UnexpectedError(cause = this)
    }
}
