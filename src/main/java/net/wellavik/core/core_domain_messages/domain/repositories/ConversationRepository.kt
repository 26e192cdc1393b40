package net.wellavik.core.core_domain_messages.domain.repositories

import io.reactivex.Single
import net.wellavik.core.core_domain_messages.domain.entities.ConversationEntity
import net.wellavik.core.core_domain_messages.domain.entities.InboxEntity
import net.wellavik.core.core_domain_messages.domain.entities.InboxStateEntity
import net.wellavik.core.core_domain_messages.domain.inputs.ConversationStateInput
import net.wellavik.core.core_domain_messages.domain.inputs.MessageInput
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Result

interface ConversationRepository {
    /**
     * Fetches one page of the inbox; a null limit leaves the page size to the implementation.
     */
    fun getInbox(
        conversationId: Int,
        token: String,
        limit: Int?,
    ): Single<Result<InboxEntity, CustomError>>

    /**
     * Applies the archived flag to every listed state and returns the resulting inbox state.
     */
    fun updateInboxState(
        states: List<ConversationStateInput>,
        archived: Boolean
    ) : Single<Result<InboxStateEntity, CustomError>>

    /**
     * Same archived flag for all listed conversations; only success or failure matters to callers.
     */
    fun updateConversationsState(
        conversations: List<ConversationStateInput>,
        archived: Boolean
    ) : Single<Result<Any, CustomError>>

    fun setConversationMuted(
        conversationId: Int,
        muted: Boolean
    ) : Single<Result<Any, CustomError>>

    fun clearConversationStates(
        states: List<ConversationStateInput>
    ) : Single<Result<Any, CustomError>>

    /**
     * tieBreacker is optional and passed through unchanged with the message.
     */
    fun sendMessage(
        input: MessageInput,
        tieBreacker: Int?,
    ): Single<Result<ConversationEntity.Message, CustomError>>

    fun archiveConversation(
        conversationId: Int,
        token: String
    ): Single<Result<Any, CustomError>>

    /**
     * Loads a single conversation by id.
     */
    fun get(conversationId: Int): Single<Result<ConversationEntity, CustomError>>
}
