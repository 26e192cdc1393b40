/*
 * Fetches the message group from the VendorRepository and returns it as a Result with an
 * ErrorResponse error side. MessageGroupMapper turns an error signal from the repository Single
 * into an Unexpected failure. The map step then converts each Success value to the requested type
 * and translates each CustomError through mapError.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectorymessages

import io.reactivex.Single
import io.reactivex.functions.Function
import kotlin.reflect.KClass
import net.wellavik.core.core_domain_vendor.domain.entities.ProviderEntity
import net.wellavik.core.core_domain_vendor.domain.repositories.VendorRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.NotFound
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libraries.base.interfaces.EntityConverter
import net.wellavik.libraries.base.classes.BadRequest

class GetDirectoryMessagesUseCaseImpl(
    private val repository: VendorRepository
) : GetDirectoryMessagesUseCase, EntityConverter {

    override fun <T : Any> execute(
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>> {
        // MessageGroupMapper only covers errors emitted by the returned Single. An exception
        // thrown while getMessageGroup itself runs is not caught in this method.
        return repository.getMessageGroup()
            .onErrorReturn(MessageGroupMapper())
            .map {
                when (it) {
                    is Failure -> Failure(error = it.error.mapError())
                    is Success -> {
                        // A conversion exception is wrapped directly in ErrorResponse.Unexpected
                        // and does not pass through mapError.
                        try {
                            Success(value = it.value.convert(type))
                        } catch (exception: Exception) {
                            Failure(error = ErrorResponse.Unexpected(cause = exception))
                        }
                    }
                }
            }
    }

    /**
     * Map from some [CustomError] to some [ErrorResponse].
     *
     * @return some [ErrorResponse] based on the [CustomError].
     */
    private fun CustomError.mapError(): ErrorResponse {
        // NotFound and BadRequest become the messages-specific ThrowableError. NoInternet becomes
        // ErrorResponse.NoInternet, and any other error becomes ErrorResponse.Unexpected.
        return when (this) {
            is NotFound, is BadRequest -> GetDirectoryMessagesError.ThrowableError(cause = this)
            is NoInternet -> ErrorResponse.NoInternet(cause = this)
            else -> ErrorResponse.Unexpected(cause = this)
        }
    }

    /**
     * Given to onErrorReturn so a failing repository stream emits a Failure(Unexpected) value
     * instead of an error signal.
     */
    private class MessageGroupMapper :
        Function<Throwable, Result<ProviderEntity.MessageGroup, CustomError>> {
        override fun apply(exception: Throwable): Result<ProviderEntity.MessageGroup, CustomError> {
            return Failure(Unexpected(cause = exception))
        }
    }
}
