/*
 * Loads one conversation by integer id, converted to a caller-chosen type; failures come back as
 * ErrorResponse inside Result.
 */
package net.wellavik.core.core_domain_messages.usecases.getconversation

import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface ConversationUseCase {
    fun <T : Any> getConversation(conversationId: Int, conversationType: KClass<T>): Single<Result<T, ErrorResponse>>
}
