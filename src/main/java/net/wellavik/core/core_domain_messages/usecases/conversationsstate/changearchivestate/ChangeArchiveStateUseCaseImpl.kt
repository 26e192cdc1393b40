/*
 * Archives or unarchives conversations by converting each input to the repository's
 * ConversationStateInput and sending the whole list in one updateConversationsState call. The two
 * public methods differ only in the boolean flag they pass. Every outcome is folded into a Result,
 * whether it is a repository Failure, an error emitted by the stream or an exception thrown while
 * building the call. Failures report either no connection or NotArchived, and any success is
 * reported as Success(true).
 */
package net.wellavik.core.core_domain_messages.usecases.conversationsstate.changearchivestate

import io.reactivex.Single

import net.wellavik.core.core_domain_messages.domain.inputs.ConversationStateInput
import net.wellavik.core.core_domain_messages.domain.repositories.ConversationRepository
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.ChangeConversationStateInput
import net.wellavik.libraries.base.classes.BadRequest
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libraries.base.interfaces.EntityConverter

class ChangeArchiveStateUseCaseImpl(
    private val conversationRepository: ConversationRepository
) : ChangeArchiveStateUseCase, EntityConverter {

    override fun archive(
        conversations: List<ChangeConversationStateInput>,
    ): Single<Result<Any, ErrorResponse>> {
        // archive conversations
        return changeState(conversations = conversations, shouldBeArchived = true)
    }

    override fun unarchive(
        conversations: List<ChangeConversationStateInput>
    ): Single<Result<Any, ErrorResponse>> {
        // unarchive conversations
        return changeState(conversations = conversations, shouldBeArchived = false)
    }

    /**
     * The try covers only building the Single, meaning the conversion and the repository call;
     * errors the Single emits later go through onErrorReturn instead.
     */
    private fun changeState(
        conversations: List<ChangeConversationStateInput>,
        shouldBeArchived: Boolean
    ): Single<Result<Any, ErrorResponse>> = try {
        // Convert to repository input
        val inputs = conversations.map { it.convert(ConversationStateInput::class) }

        // The whole list goes out in one request, so success or failure applies to the batch
        // rather than to each conversation, and an empty list is still sent.
        conversationRepository
            .updateConversationsState(inputs, shouldBeArchived)
            .onErrorReturn { exception ->
                // Unexpected error
                val error = Unexpected(cause = exception)
                // This Failure then passes through the map below, so an Unexpected stream error
                // ends up as NotArchived.
                Failure(error)
            }
            .map { result ->
                when (result) {
                    is Failure -> Failure(getToUseCaseError(result.error))
                    is Success -> Success(true)
                }
            }
    } catch (e: Exception) {
        // A BadRequest is never a NoInternet, so any exception caught here always becomes
        // NotArchived.
        Single.just(Failure(getToUseCaseError(BadRequest(cause = e))))
    }

    /**
     * Maps a repository error to a use case error
     */
    private fun getToUseCaseError(e: CustomError): ErrorResponse =
        when (e) {
            is NoInternet -> ErrorResponse.NoInternet(e)
            else -> ArchiveConversationsError.NotArchived(e)
        }
}
