/*
 * Declares the remote messaging operations: paging the inbox, setting read, archived and booked
 * flags, fetching conversations, sending messages, deleting inboxes, uploading attachments,
 * updating payment and listing friends. Each call reports its outcome as a Result with a
 * CustomError, and all but uploadAttachment return a Single.
 */
package net.wellavik.core.core_domain_messages.data.datasources.remotemessages

import io.reactivex.Observable
import io.reactivex.Single
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model.RemoteAttachmentEntity
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model.RemoteConversationEntity
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model.RemoteFriendEntity
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model.RemoteInboxEntity
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model.RemoteInboxStateEntity
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Progression
import net.wellavik.libraries.base.classes.Result
import java.io.File

interface RemoteMessagesService {
    /**
     * search and folder are optional filters of the page.
     */
    fun getInbox(page: Int, search: String?, folder: Int?): Single<Result<RemoteInboxEntity, CustomError>>
    /**
     * This is a bulk call, and the same read flag applies to every listed conversation id.
     */
    fun setRead(conversationIds: List<String>, isRead: Boolean): Single<Result<RemoteInboxStateEntity, CustomError>>
    fun getConversation(inboxId: Int): Single<Result<RemoteConversationEntity, CustomError>>
    /**
     * Success carries Any, so callers get no typed payload back.
     */
    fun setArchived(conversationIds: List<String>, isArchived: Boolean): Single<Result<Any, CustomError>>
    fun setBooked(vendorId: Int, isBooked: Boolean): Single<Result<Any, CustomError>>
    /**
     * userId and imageIds are nullable and can be left out. On success the call returns the single
     * message that was sent.
     */
    fun sendMessage(
        inboxId: Int,
        userId: Int?,
        message: String,
        imageIds: List<String>?,
    ): Single<Result<RemoteConversationEntity.Message, CustomError>>
    fun deleteInboxes(conversationIds: List<String>): Single<Result<Any, CustomError>>
    /**
     * This returns an Observable rather than a Single, so it may emit more than one Progression
     * result per upload.
     */
    fun uploadAttachment(inboxId: Int, file: File): Observable<Result<Progression<RemoteAttachmentEntity>, CustomError>>
    fun updatePayment(conversationId: Int, token: String): Single<Result<Any, CustomError>>
    fun getFriends(): Single<Result<List<RemoteFriendEntity>, CustomError>>
}
