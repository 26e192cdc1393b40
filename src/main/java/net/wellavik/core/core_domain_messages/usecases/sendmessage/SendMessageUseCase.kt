/*
 * Contract for sending a message, optionally with a message id, and receiving the result converted
 * to the requested item type.
 */
package net.wellavik.core.core_domain_messages.usecases.sendmessage

import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface SendMessageUseCase {

    operator fun <T : Any> invoke(
        values: SendMessageInput,
        messageId: Int? = null,
        itemType: KClass<T>,
    ): Single<Result<T, ErrorResponse>>
}
