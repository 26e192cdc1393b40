/*
 * Declares the Retrofit calls for the mailbox: listing friends and inbox pages, reading one
 * conversation, changing read, archive and delete state for batches of conversations, uploading
 * attachments, sending messages and updating a payment. Each call returns the raw Retrofit
 * Response, so the caller must interpret the HTTP status and body.
 */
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
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.Response
import retrofit2.http.Path
import retrofit2.http.Query

interface MailboxService {

    @GET("mailbox/friends")
    fun getFriends(): Single<Response<PojoResponse<List<RemoteFriendEntity>>>>
    /**
     * Retrofit drops a query parameter whose value is null, so a null search or folder sends only
     * page.
     */
    @GET("mailbox/conversations")
    fun getInbox(@Query("page") page: Int,
                 @Query("search") search: String?,
                 @Query("folder") folder: Int?): Single<Response<PojoResponse<RemoteInboxEntity>>>

    @PATCH("mailbox/conversations/read")
    fun markConversationsRead(@Query("ids[]") ids: List<String>): Single<Response<PojoResponse<RemoteInboxStateEntity>>>

    /**
     * Response<Void> means no body is parsed, so callers can only read the status code and
     * headers.
     */
    @PATCH("mailbox/conversations/archive")
    fun archiveConversations(@Query("ids[]") ids: List<String>): Single<Response<Void>>

    @PATCH("mailbox/conversations/unarchive")
    fun unarchiveConversations(@Query("ids[]") ids: List<String>): Single<Response<Void>>

    @DELETE("mailbox/conversations")
    fun deleteConversations(@Query("ids[]") ids: List<String>): Single<Response<Void>>

    @PATCH("mailbox/conversations/unread")
    fun setUnread(@Query("ids[]") ids: List<String>): Single<Response<PojoResponse<RemoteInboxStateEntity>>>

    @GET("mailbox/conversations/{id}")
    fun getConversation(@Path("id") id: Int): Single<Response<PojoResponse<RemoteConversationEntity>>>

    /**
     * Unlike the other calls, this one returns an Observable, and the file body arrives ready-made
     * as a RequestBody that is sent as is.
     */
    @POST("mailbox/conversations/{id}/attachments")
    fun uploadAttachment(@Path("id") conversationId: Int,
                         @Body fileBody: RequestBody): Observable<Response<PojoResponse<RemoteAttachmentEntity>>>

    @FormUrlEncoded
    @POST("mailbox/conversations/{id}/messages")
    fun sendMessage(@Path("id") conversationId: Int,
                    @Query("weddingVendorPaymentId") weddingVendorPaymentId: Int?,
                    @Field("body") body: String,
                    @Field("attachmentIds[]") attachmentId: List<String>?): Single<Response<PojoResponse<RemoteConversationEntity.Message>>>
    /**
     * ConversationRepositoryImpl passes a conversation id into paymentId, which fills the {id}
     * path segment, and the token goes in the query.
     */
    @POST("mailbox/conversations/{id}/updatePayment")
    fun updatePayment(@Path("id") paymentId: Int,
                      @Query("token") token: String): Single<Response<Void>>
}
