/*
 * Adds a vendor through SearchVendorRepository and reshapes the outcome for callers. Thrown stream
 * errors are turned into failures first. Repository failures are then mapped to use-case errors,
 * and successes are converted to the requested type. As a result, subscribers receive problems as
 * Failure values, not as error signals.
 */
package net.wellavik.core.core_domain_vendor.usecases.addvendor

import io.reactivex.functions.Function
import io.reactivex.Single
import io.reactivex.SingleSource

import kotlin.reflect.KClass

import net.wellavik.core.core_domain_vendor.domain.entities.SearchVendorAddedEntity
import net.wellavik.core.core_domain_vendor.domain.repositories.SearchVendorRepository
import net.wellavik.libraries.base.classes.BadRequest
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libraries.base.interfaces.EntityConverter

class AddVendorUseCaseImpl(
  private val repository: SearchVendorRepository
) : AddVendorUseCase, EntityConverter {

  override fun <T : Any> addVendor(
    vendorId: String,
    categoryId: String,
    favourite: Boolean,
    type: KClass<T>
  ): Single<Result<T, ErrorResponse>> {
    // onErrorResumeNext must come before map. That way ErrorMapper's Failure(Unexpected) also goes
    // through mapError and ends up as ErrorResponse.Unexpected.
    return repository.addVendor(vendorId, categoryId, favourite)
      .onErrorResumeNext(ErrorMapper)
      .map { result ->
        when (result) {
          is Failure -> Failure(result.error.mapError())
          is Success -> try {
            // Any Exception thrown by the conversion becomes an Unexpected failure instead of
            // breaking the stream.
            val converted = result.value.convert(type)
            Success(converted)
          } catch (e: Exception) {
            Failure(ErrorResponse.Unexpected(cause = e))
          }
        }
      }
  }

  /**
   * Only BadRequest means the vendor was not added. NoInternet keeps its own type, and every other
   * CustomError becomes Unexpected.
   */
  private fun CustomError.mapError(): ErrorResponse {
    return when (this) {
      is BadRequest -> AddVendorError.NotAdded(cause = this)
      is NoInternet -> ErrorResponse.NoInternet(cause = this)
      else -> ErrorResponse.Unexpected(cause = this)
    }
  }

  // Turns a stream error into an unexpected failure result.
  private object ErrorMapper : Function<Throwable, SingleSource<out Result<SearchVendorAddedEntity, CustomError>>> {
    override fun apply(e: Throwable): SingleSource<out Result<SearchVendorAddedEntity, CustomError>> {
      return Single.just(Failure(Unexpected(cause = e)))
    }
  }
}
