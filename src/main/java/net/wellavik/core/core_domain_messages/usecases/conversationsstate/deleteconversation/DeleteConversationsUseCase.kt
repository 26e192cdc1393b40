package net.wellavik.core.core_domain_messages.usecases.conversationsstate.deleteconversation

import io.reactivex.Single
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.ChangeConversationStateInput
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

/**
 * Deletes a batch of conversations; success is Success(true) and failures arrive as values.
 */
interface DeleteConversationsUseCase {
    operator fun invoke(conversations: List<ChangeConversationStateInput>): Single<Result<Any, ErrorResponse>>

    /**
     * A single conversation goes through the list call as a one-element list, so results and
     * errors are the same.
     */
    operator fun invoke(conversation: ChangeConversationStateInput) = invoke(listOf(conversation))
}
