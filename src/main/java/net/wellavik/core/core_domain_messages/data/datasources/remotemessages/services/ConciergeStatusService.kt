/*
 * Declares one Retrofit GET that fetches concierge status as a RemoteChatEntity wrapped in
 * PojoResponseAndError, emitted once through a Single.
 */
package net.wellavik.core.core_domain_messages.data.datasources.remotemessages.services

import io.reactivex.Single
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model.RemoteChatEntity
import net.wellavik.libraries.base.classes.PojoResponseAndError
import retrofit2.http.GET
import retrofit2.Response
import retrofit2.http.Query

interface ConciergeStatusService {
    /**
     * The type, idItem and url values all travel in the query string, and nothing is sent in a
     * body.
     */
    @GET("concierge/status")
    fun getConciergeStatus(@Query("type") type: String,
                           @Query("idItem") idItem: String,
                           @Query("url") url: String): Single<Response<PojoResponseAndError<RemoteChatEntity>>>
}
