package net.wellavik.core.core_domain_messages.data.datasources.remotemessages.services

import io.reactivex.Observable
import io.reactivex.Single
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model.RemoteAttachmentEntity
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model.RemoteConversationEntity
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model.RemoteFriendEntity
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model.RemoteInboxEntity
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model.RemoteInboxStateEntity
import net.wellavik.libraries.base.classes.PojoResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit endpoints for the mailbox. The bulk calls take conversation ids and send them as
 * repeated "ids[]" query parameters.
 */
interface MailboxService {

    @retrofit2.http.f("mailbox/friends")
    fun getFriends(): Single<retrofit2.t<PojoResponse<List<RemoteFriendEntity>>>>
    @retrofit2.http.f("mailbox/conversations")
    fun getInbox(@Query("page") page: Int,
                 @Query("search") search: String?,
                 @Query("folder") folder: Int?): Single<retrofit2.t<PojoResponse<RemoteInboxEntity>>>

    @retrofit2.http.n("mailbox/conversations/read")
    fun markConversationsRead(@Query("ids[]") ids: List<String>): Single<retrofit2.t<PojoResponse<RemoteInboxStateEntity>>>

    @retrofit2.http.n("mailbox/conversations/archive")
    fun archiveConversations(@Query("ids[]") ids: List<String>): Single<retrofit2.t<Void>>

    @retrofit2.http.n("mailbox/conversations/unarchive")
    fun unarchiveConversations(@Query("ids[]") ids: List<String>): Single<retrofit2.t<Void>>

    /**
     * Delete takes ids in the query string rather than in a body.
     */
    @retrofit2.http.b("mailbox/conversations")
    fun deleteConversations(@Query("ids[]") ids: List<String>): Single<retrofit2.t<Void>>

    @retrofit2.http.n("mailbox/conversations/unread")
    fun setUnread(@Query("ids[]") ids: List<String>): Single<retrofit2.t<PojoResponse<RemoteInboxStateEntity>>>

    @retrofit2.http.f("mailbox/conversations/{id}")
    fun getConversation(@Path("id") id: Int): Single<retrofit2.t<PojoResponse<RemoteConversationEntity>>>

    /**
     * Returns an Observable rather than the type the other calls use, so the upload can emit more
     * than one item.
     */
    @retrofit2.http.o("mailbox/conversations/{id}/attachments")
    fun uploadAttachment(@Path("id") conversationId: Int,
                         @Body fileBody: RequestBody): Observable<retrofit2.t<PojoResponse<RemoteAttachmentEntity>>>

    /**
     * Form-encoded request: body and attachment ids go in the form, while the payment id stays in
     * the query and is left out when null.
     */
    @retrofit2.http.e
    @retrofit2.http.o("mailbox/conversations/{id}/messages")
    fun sendMessage(@Path("id") conversationId: Int,
                    @Query("weddingVendorPaymentId") weddingVendorPaymentId: Int?,
                    @retrofit2.http.c("body") body: String,
                    @retrofit2.http.c("attachmentIds[]") attachmentId: List<String>): Single<retrofit2.t<PojoResponse<RemoteConversationEntity.Message>>>
    @retrofit2.http.o("mailbox/conversations/{id}/updatePayment")
    fun updatePayment(@Path("id") paymentId: Int,
                      @Query("token") token: String): Single<retrofit2.t<Void>>
}
