/*
 * Gets a conversation from the repository and converts it to the caller's type, turning every path
 * into a Result. Stream errors are first caught by UnexpectedConversationMapper. Repository
 * failures are sorted into client, connectivity or unexpected errors, and a conversion that throws
 * yields ErrorResponse.Unexpected.
 */
package net.wellavik.core.core_domain_messages.usecases.getconversation

import io.reactivex.functions.Function
import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.core.core_domain_messages.domain.entities.ConversationEntity
import net.wellavik.core.core_domain_messages.domain.repositories.ConversationRepository
import net.wellavik.libraries.base.classes.BadRequest
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.NotFound
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libraries.base.interfaces.EntityConverter

internal class ConversationUseCaseImpl(
    private val conversationRepository: ConversationRepository
) : ConversationUseCase, EntityConverter {

    /**
     * Because onErrorReturn sits before map, a thrown repository error reaches map as
     * Failure(Unexpected) and ends in the else branch as ErrorResponse.Unexpected.
     */
    override fun <T : Any> getConversation(
        conversationId: Int,
        conversationType: KClass<T>
    ): Single<Result<T, ErrorResponse>> =
        conversationRepository.get(conversationId)
            .onErrorReturn(UnexpectedConversationMapper)
            .map { result ->
                when (result) {
                    is Failure -> Failure(result.error.mapConversionError())
                    is Success -> try {
                        Success(result.value.convert(conversationType))
                    } catch (e: Exception) {
                        Failure(ErrorResponse.Unexpected(e))
                    }
                }
            }

    /**
     * NotFound and BadRequest count as client errors; Unexpected and any other CustomError fall to
     * ErrorResponse.Unexpected.
     */
    private fun CustomError.mapConversionError() = when (this) {
        is NotFound, is BadRequest -> GetConversationError.ClientError(this)
        is NoInternet -> ErrorResponse.NoInternet(this)
        else -> ErrorResponse.Unexpected(this)
    }

    /**
     * An object implementing the Rx Function interface, usable as the onErrorReturn argument; it
     * keeps the original throwable as the cause.
     */
    object UnexpectedConversationMapper : Function<Throwable, Result<ConversationEntity, CustomError>> {
        override fun apply(exception: Throwable): Result<ConversationEntity, CustomError> =
            Failure(Unexpected(cause = exception))
    }
}
