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

/**
 * Every call returns a Result, so server and network errors come back as Failure values.
 */
interface RemoteMessagesService {
    /**
     * cursor is nullable. Passing null presumably asks for the first page.
     */
    fun getInbox(userId: Int, token: String, cursor: Int?): Single<Result<RemoteInboxEntity, CustomError>>
    fun getInboxState(conversationIds: List<String>, includeDetails: Boolean): Single<Result<RemoteInboxStateEntity, CustomError>>
    fun getConversation(inboxId: Int): Single<Result<RemoteConversationEntity, CustomError>>
    fun setRead(conversationIds: List<String>, isRead: Boolean): Single<Result<Any, CustomError>>
    fun setMuted(conversationId: Int, isMuted: Boolean): Single<Result<Any, CustomError>>
    fun sendMessage(
        inboxId: Int,
        userId: Int?,
        message: String,
        imageIds: List<String>,
    ): Single<Result<RemoteConversationEntity.Message, CustomError>>
    fun deleteInboxes(conversationIds: List<String>): Single<Result<Any, CustomError>>
    /**
     * This returns an Observable because it emits more than once, with progress values before the
     * uploaded attachment.
     */
    fun uploadAttachment(inboxId: Int, file: File): Observable<Result<Progression<RemoteAttachmentEntity>, CustomError>>
    fun archiveConversation(userId: Int, partnerId: String): Single<Result<Any, CustomError>>
    fun getFriends(): Single<Result<List<RemoteFriendEntity>, CustomError>>
}
