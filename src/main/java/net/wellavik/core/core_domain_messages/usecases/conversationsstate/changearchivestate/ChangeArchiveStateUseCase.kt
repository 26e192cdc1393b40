/*
 * Contract for moving a list of conversations into or out of the archive, with the outcome
 * delivered as a Result value inside the Single.
 */
package net.wellavik.core.core_domain_messages.usecases.conversationsstate.changearchivestate

import io.reactivex.Single

import net.wellavik.core.core_domain_messages.usecases.conversationsstate.ChangeConversationStateInput
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface ChangeArchiveStateUseCase {
    fun archive(conversations: List<ChangeConversationStateInput>): Single<Result<Any, ErrorResponse>>
    fun unarchive(conversations: List<ChangeConversationStateInput>): Single<Result<Any, ErrorResponse>>
}
