/*
 * Declares the conversation operations: paging and searching the inbox, changing read, archived
 * and cleared state, marking a vendor booked, sending messages, updating a payment and loading one
 * conversation. Each returns a Single of a Result, so callers get a single outcome or a
 * CustomError rather than a thrown exception.
 */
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
    fun getInbox(
        page: Int,
        search: String?,
        folder: Int?,
    ): Single<Result<InboxEntity, CustomError>>

    /**
     * Marks every listed conversation read or unread and returns the resulting inbox state.
     */
    fun updateInboxState(
        states: List<ConversationStateInput>,
        read: Boolean
    ) : Single<Result<InboxStateEntity, CustomError>>

    /**
     * Applies the archived flag to the listed conversations; the success value is typed Any, so
     * without a cast callers can only branch on Success versus Failure.
     */
    fun updateConversationsState(
        conversations: List<ConversationStateInput>,
        archived: Boolean
    ) : Single<Result<Any, CustomError>>

    fun setVendorBooked(
        vendorId: Int,
        booked: Boolean
    ) : Single<Result<Any, CustomError>>

    fun clearConversationStates(
        states: List<ConversationStateInput>
    ) : Single<Result<Any, CustomError>>

    /**
     * Yields the sent message as a ConversationEntity.Message; tieBreacker is optional and may be
     * null.
     */
    fun sendMessage(
        input: MessageInput,
        tieBreacker: Int?,
    ): Single<Result<ConversationEntity.Message, CustomError>>

    fun updatePayment(
        conversationId: Int,
        token: String
    ): Single<Result<Any, CustomError>>

    fun get(conversationId: Int): Single<Result<ConversationEntity, CustomError>>
}
