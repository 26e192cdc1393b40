/*
 * Sends a message through the conversation repository and converts the returned item to a type the
 * caller chooses, reporting the outcome as a Result inside a Single. The input is first converted
 * into a MessageInput. Exceptions thrown while building the call are caught and returned as an
 * already-failed Single. Errors emitted by the stream become BadRequest failures, and these, like
 * repository failures, are then mapped to use-case errors.
 */
package net.wellavik.core.core_domain_messages.usecases.sendmessage

import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.core.core_domain_messages.domain.inputs.MessageInput
import net.wellavik.core.core_domain_messages.domain.repositories.ConversationRepository
import net.wellavik.libraries.base.classes.BadRequest
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.interfaces.EntityConverter

class SendMessageUseCaseImpl(
    private val conversationRepository: ConversationRepository,
) : SendMessageUseCase, EntityConverter {

    /**
     * Only NoInternet passes through unchanged; BadRequest and every other error become
     * MessageNotSent.
     */
    private fun getToUseCaseError(error: CustomError): ErrorResponse = when (error) {
        is NoInternet -> ErrorResponse.NoInternet(cause = error)
        else -> SendMessageError.MessageNotSent(cause = error)
    }

    override fun <T : Any> invoke(
        values: SendMessageInput,
        messageId: Int?,
        itemType: KClass<T>,
    ): Single<Result<T, ErrorResponse>> = try {
        conversationRepository.sendMessage(values.convert(MessageInput::class), messageId)
            .onErrorReturn {
                // A stream error therefore ends as MessageNotSent wrapping a BadRequest, rather
                // than as a terminated Single.
                Failure(BadRequest(cause = it))
            }
            .map {
                when (it) {
                    is Success -> try {
                        Success(it.value.convert(itemType))
                    } catch (exception: Exception) {
                        Failure(SendMessageError.MessageNotSent(cause = exception))
                    }
                    is Failure -> Failure(getToUseCaseError(error = it.error))
                }
            }
    } catch (exception: Exception) {
        Single.just(Failure(SendMessageError.MessageNotSent(cause = exception)))
    }
}
