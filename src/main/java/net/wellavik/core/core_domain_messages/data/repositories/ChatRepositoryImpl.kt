/*
 * Fetches concierge chat status through RemoteChatDataSource and converts the remote value to a
 * ChatEntity. Conversion exceptions become Failure values inside the Single rather than stream
 * errors.
 */
package net.wellavik.core.core_domain_messages.data.repositories

import io.reactivex.Single
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.RemoteChatDataSource
import net.wellavik.core.core_domain_messages.domain.entities.ChatEntity
import net.wellavik.core.core_domain_messages.domain.inputs.ConciergeStatusInput
import net.wellavik.core.core_domain_messages.domain.repositories.ConciergeStatusRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libraries.base.interfaces.EntityConverter

class ChatRepositoryImpl(private val remoteDS: RemoteChatDataSource) : ConciergeStatusRepository, EntityConverter {
    override fun fetchConciergeStatus(input: ConciergeStatusInput): Single<Result<ChatEntity, CustomError>> {
        // The three ConciergeStatusInput fields are passed by position, so the order type, itemId,
        // url must match the parameters of fetchChat.
        return remoteDS.fetchChat(input.type, input.itemId, input.url)
                .map {result ->
                    when(result){
                        is Failure -> Failure(result.error)
                        is Success -> {
                            try {
                                val entity = result.value.convert(ChatEntity::class)
                                // The return@map leaves only the lambda, making this Success the
                                // mapped value; a plain return would not compile inside map.
                                return@map Success(entity)
                            }catch (exception:Exception){
                                return@map Failure(Unexpected(cause = exception))
                            }
                        }
                    }
                }
    }
}
