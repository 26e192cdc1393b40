package net.wellavik.core.core_domain_messages.data.datasources.remotemessages

import io.reactivex.Single
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model.RemoteChatEntity
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Result

/**
 * Description: Remote data source for chat
 * and responsible for communicating with the server.
 */
interface RemoteChatDataSource {

    /**
     * token is passed to the concierge status call together with both ids.
     */
    fun fetchChat(userId: String, partnerId: String, token: String): Single<Result<RemoteChatEntity, CustomError>>
}
