/*
 * Marks conversations read or unread through ConversationRepository.updateInboxState; both public
 * calls share changeState and differ only in the read flag. Each input is converted to
 * ConversationStateInput, and the repository's result is converted to the caller's itemType. Each
 * CustomError maps to NoInternet or to the flag's own error.
 */
package net.wellavik.core.core_domain_messages.usecases.conversationsstate.changereadstate

import io.reactivex.Single
import kotlin.reflect.KClass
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

/**
 * Implements EntityConverter to use its convert on the inputs and on the result.
 */
class ChangeReadStateUseCaseImpl(
    private val conversationRepository: ConversationRepository
) : ChangeReadStateUseCase, EntityConverter {

    override fun <T : Any> markAsRead(values: List<ChangeConversationStateInput>, itemType: KClass<T>) =
        changeState(values, true, itemType)

    override fun <T : Any> markAsUnRead(values: List<ChangeConversationStateInput>, itemType: KClass<T>) =
        changeState(values, false, itemType)

    /**
     * Stream errors and conversion failures end as Failure values, so the Single never errors.
     */
    private fun <T : Any> changeState(
        values: List<ChangeConversationStateInput>,
        read: Boolean,
        itemType: KClass<T>
    ): Single<Result<T, ErrorResponse>> = try {
        // The input list is converted eagerly while the Single is built, so a conversion that
        // throws lands in the outer catch and not in the stream.
        conversationRepository
            .updateInboxState(values.map { it.convert(ConversationStateInput::class) }, read)
            .onErrorReturn { Failure(Unexpected(cause = it)) }
            .map { result ->
                when (result) {
                    is Failure -> Failure(result.error.toUseCaseError(read))
                    is Success -> try {
                        Success(result.value.convert(itemType))
                    } catch (e: Exception) {
                        // A failed result conversion gives ErrorResponse.Unexpected, not
                        // NotMarkedAsRead or NotMarkedAsUnread, because it bypasses
                        // toUseCaseError.
                        Failure(ErrorResponse.Unexpected(e))
                    }
                }
            }
    } catch (e: Exception) {
        // This uses the same mapping as stream failures: with read set to true it becomes
        // NotMarkedAsRead wrapping an Unexpected.
        Single.just(Failure(Unexpected(cause = e).toUseCaseError(read)))
    }

    private fun CustomError.toUseCaseError(read: Boolean): ErrorResponse = when {
        // This is checked before the flag, so an offline failure maps to NoInternet whether
        // marking read or unread.
        this is NoInternet -> ErrorResponse.NoInternet(this)
        read -> ChangeReadStateError.NotMarkedAsRead(this)
        else -> ChangeReadStateError.NotMarkedAsUnread(this)
    }
}
