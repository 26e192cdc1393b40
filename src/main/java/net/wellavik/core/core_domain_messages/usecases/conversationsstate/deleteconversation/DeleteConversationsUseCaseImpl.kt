/*
 * Deletes conversations through ConversationRepository.clearConversationStates after converting
 * each input to ConversationStateInput. Stream errors become Failure(Unexpected), each CustomError
 * maps to NoInternet or NotDeleted, and the repository's success value is replaced by true.
 */
package net.wellavik.core.core_domain_messages.usecases.conversationsstate.deleteconversation

import io.reactivex.Single
import net.wellavik.core.core_domain_messages.domain.inputs.ConversationStateInput
import net.wellavik.core.core_domain_messages.domain.repositories.ConversationRepository
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.ChangeConversationStateInput
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libraries.base.interfaces.EntityConverter

class DeleteConversationsUseCaseImpl(
    private val conversationRepository: ConversationRepository
) : DeleteConversationsUseCase, EntityConverter {

    /**
     * The inputs are converted while the Single is built, so an exception from that conversion
     * reaches the catch below rather than the stream.
     */
    override fun invoke(conversations: List<ChangeConversationStateInput>): Single<Result<Any, ErrorResponse>> = try {
        conversationRepository
            .clearConversationStates(conversations.map { it.convert(ConversationStateInput::class) })
            .onErrorReturn { Failure(Unexpected(cause = it)) }
            .map { result ->
                when (result) {
                    is Failure -> Failure(result.error.toUseCaseError())
                    is Success -> Success(true)
                }
            }
    } catch (e: Exception) {
        // A synchronous failure gets the same mapping and ends as NotDeleted wrapping an
        // Unexpected.
        Single.just(Failure(Unexpected(cause = e).toUseCaseError()))
    }

    /**
     * Only NoInternet keeps its own kind; every other error, Unexpected included, becomes
     * NotDeleted.
     */
    private fun CustomError.toUseCaseError(): ErrorResponse = when (this) {
        is NoInternet -> ErrorResponse.NoInternet(this)
        else -> DeleteConversationsError.NotDeleted(this)
    }
}
