package net.wellavik.core.core_domain_messages.usecases.conversationsstate.changereadstate

import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.ChangeConversationStateInput
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

/**
 * Marks a batch of conversations read or unread and gives the inbox state that results, converted
 * to itemType.
 */
interface ChangeReadStateUseCase {
    /**
     * itemType is the class the resulting state is converted into; a failed conversion arrives as
     * a Failure value.
     */
    fun <T : Any> markAsRead(values: List<ChangeConversationStateInput>, itemType: KClass<T>): Single<Result<T, ErrorResponse>>
    fun <T : Any> markAsUnRead(values: List<ChangeConversationStateInput>, itemType: KClass<T>): Single<Result<T, ErrorResponse>>
}
