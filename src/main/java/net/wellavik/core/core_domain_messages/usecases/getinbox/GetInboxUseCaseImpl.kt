/*
 * Fetches one page of an inbox from the conversation repository and converts it into a type the
 * caller chooses, reporting each outcome as a Result inside a Single. Errors raised by the stream
 * are first turned into Failure values, so the map step receives a single Result and handles both
 * cases. Repository failures become ErrorResponse values through a private mapping, and exceptions
 * thrown while converting become Unexpected responses.
 */
package net.wellavik.core.core_domain_messages.usecases.getinbox

import io.reactivex.Single
import io.reactivex.functions.Function
import kotlin.reflect.KClass
import net.wellavik.core.core_domain_messages.domain.entities.InboxEntity
import net.wellavik.core.core_domain_messages.domain.repositories.ConversationRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libraries.base.interfaces.EntityConverter

class GetInboxUseCaseImpl(private val conversationRepository: ConversationRepository) : InboxFetcher,
    EntityConverter {

    /**
     * NoInternet keeps its own response, while every other error, including the Unexpected built
     * from a stream error, becomes CauseError.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse = when (this) {
        is NoInternet -> ErrorResponse.NoInternet(cause = this)
        else -> GetInboxError.CauseError(cause = this)
    }

    override fun <T : Any> fetchInbox(
        inboxId: Int,
        cursor: String?,
        limit: Int?,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>> {
        return conversationRepository.getInbox(inboxId, cursor, limit)
            .onErrorReturn(UnexpectedErrorMapper)
            .map {
                when (it) {
                    is Success -> try {
                        Success(it.value.convert(type))
                    } catch (exception: Exception) {
                        Failure(ErrorResponse.Unexpected(cause = exception))
                    }
                    is Failure -> Failure(it.error.toErrorResponse())
                }
            }
    }


    private object UnexpectedErrorMapper : Function<Throwable, Result<InboxEntity, CustomError>> {
        override fun apply(exception: Throwable) = Failure(Unexpected(cause = exception))
    }

}
