/*
 * Implements the conversation repository on top of RemoteMessagesService: inbox paging, fetching
 * one conversation, sending messages, batch read, archive and delete changes, vendor booking and
 * payment updates. Batch calls first turn each ConversationStateInput into an id-folder string.
 * Calls that return a body map it through convert into a domain entity and wrap conversion
 * exceptions as Unexpected failures, while the rest hand back the remote Result as is.
 */
package net.wellavik.core.core_domain_messages.data.repositories

import io.reactivex.Single
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.RemoteMessagesService
import net.wellavik.core.core_domain_messages.domain.entities.ConversationEntity
import net.wellavik.core.core_domain_messages.domain.entities.InboxEntity
import net.wellavik.core.core_domain_messages.domain.entities.InboxStateEntity
import net.wellavik.core.core_domain_messages.domain.inputs.ConversationStateInput
import net.wellavik.core.core_domain_messages.domain.inputs.MessageInput
import net.wellavik.core.core_domain_messages.domain.repositories.ConversationRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libraries.base.interfaces.EntityConverter

class ConversationRepositoryImpl(
        private val remoteDS: RemoteMessagesService
) :ConversationRepository, EntityConverter {
    /**
     * The remote Result is returned untouched, so the caller receives whatever Any value the data
     * source produced.
     */
    override fun clearConversationStates(conversations: List<ConversationStateInput>): Single<Result<Any, CustomError>> {
        // Conversations are identified remotely as "<id>-<folderId>"
        val ids = conversations.map { "${it.id}-${it.folderId}" }
        return remoteDS.deleteInboxes(ids)
    }

    /**
     * This is pure delegation, with no mapping or error wrapping here.
     */
    override fun setVendorBooked(id: Int, isBooked: Boolean): Single<Result<Any, CustomError>> {
        return remoteDS.setBooked(id,isBooked)
    }

    override fun updateInboxState(conversations: List<ConversationStateInput>, read: Boolean): Single<Result<InboxStateEntity, CustomError>> {
        // Uses the same id format as deletion: an input with id 42 and folderId 3 becomes "42-3",
        // and an empty list yields an empty id list.
        val ids = conversations.map { "${it.id}-${it.folderId}" }
        return remoteDS.setRead(ids,read).map { result ->
            when (result) {
                is Failure -> result
                is Success -> {
                    try {
                        // The success value may be null, and instead of failing, a missing state
                        // becomes InboxStateEntity(null).
                        val entity = result.value?.convert(InboxStateEntity::class) ?: InboxStateEntity(null)
                        Success(entity)
                    }catch (exception:Exception){
                        Failure(Unexpected(cause = exception))
                    }
                }
            }
        }
    }

    /**
     * The archived flag is forwarded with the ids; unlike updateInboxState, no body is converted,
     * so the result passes through as is.
     */
    override fun updateConversationsState(conversations: List<ConversationStateInput>, archived: Boolean): Single<Result<Any, CustomError>> {
        val ids = conversations.map { "${it.id}-${it.folderId}" }
        return remoteDS.setArchived(ids,archived)
    }

    override fun updatePayment(conversationId: Int, paymentToken: String): Single<Result<Any, CustomError>> {
        // The conversationId and the token are forwarded unchanged to updatePayment.
        return remoteDS.updatePayment(conversationId, paymentToken)
    }

    override fun get(id: Int): Single<Result<ConversationEntity, CustomError>> {
        return remoteDS.getConversation(id).map { result ->
            when (result) {
                is Failure -> result
                is Success -> {
                    try {
                        // Any exception from convert is caught below and reported as an Unexpected
                        // failure instead of an error on the Single.
                        val entity = result.value.convert(ConversationEntity::class)
                        Success(entity)
                    }catch (exception:Exception){
                        Failure(Unexpected(cause = exception))
                    }
                }
            }
        }
    }

    override fun getInbox(page: Int, search: String?, folder: Int?): Single<Result<InboxEntity, CustomError>> {
        // The page, search and folder values pass straight through, and a null search or folder is
        // not replaced with a default here.
        return remoteDS.getInbox(page, search, folder).map { result ->
            when (result) {
                is Failure -> result
                is Success -> {
                    try {
                        val entity = result.value.convert(InboxEntity::class)
                        Success(entity)
                    }catch (exception:Exception){
                        Failure(Unexpected(cause = exception))
                    }
                }
            }
        }
    }

    override fun sendMessage(messageInput: MessageInput, paymentId: Int?): Single<Result<ConversationEntity.Message, CustomError>> {
        // The paymentId comes from the caller rather than from messageInput, and the attachment id
        // list is forwarded as given, null included.
        return remoteDS.sendMessage(messageInput.conversationId, paymentId ,messageInput.body, messageInput.attachmentIdList)
                .map { result ->
                    when (result) {
                        is Failure -> result
                        is Success -> {
                            try {
                                val entity = result.value.convert(ConversationEntity.Message::class)
                                Success(entity)
                            } catch (exception: Exception) {
                                Failure(Unexpected(cause = exception))
                            }
                        }
                    }
                }
    }
}
