/*
 * Models the inbox payload: flags and counts, plus nested categories, folders and conversations,
 * with Category and Folder constants naming known ids. Conversation keeps its read state, counts,
 * body, last message date and selection mutable, so they can be updated in place. It also takes
 * part in search and pagination through SearcherItem and PaginationItem.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import net.wellavik.libraries.base.interfaces.pagination.PaginationItem
import net.wellavik.planner.features.inbox.presentation.commons.model.Avatar
import net.wellavik.planner.ui.fragments.searcher.model.SearcherItem

@Keep
class InboxResponse(
    val hasFriends: Boolean,
    val conversationsCount: Int,
    val categories: List<Category> = ArrayList(),
    val folders: List<Folder> = ArrayList(),
    val conversations: List<Conversation> = ArrayList(),
    val trackingInfo: JsonElement?,
    val pendingMessages: Int
) {

    @Keep
    class Category(val id: Int, val title: String) {
        /**
         * Known category ids; ALL_ID is 0, the same as FolderChangeEvent's default categoryId.
         */
        companion object {
            const val ALL_ID = 0
            const val PRIVATE_MESSAGES_ID = 3
            const val VENDOR_MESSAGES_ID = 16
        }
    }

    @Keep
    data class Folder(val id: Int, val title: String) {
        /**
         * Folder ids sit in a companion named Type, so they read as Folder.INBOX or
         * Folder.Type.INBOX.
         */
        companion object Type {
            const val INBOX = 1
            const val SENT = 8
            const val UNREAD = 9
            const val ARCHIVED = 10
        }
    }

    @Keep
    class Conversation(
        override val id: Int,
        val folderId: Int,
        var body: String,
        var messagesCount: Int,
        var lastMessageDate: Long,
        var unreadMessagesCount: Int,
        var read: Boolean,
        val reminder: String?,
        val contact: Contact,
        val archived: Boolean,
        val url: String,
        val type: ConversationType,
        var isSelected: Boolean = false
    ) : SearcherItem, PaginationItem {
        /**
         * The contact's name is the title that SearcherItem requires.
         */
        override val title: String
            get() = contact.name
    }

    @Keep
    class Contact(val id: Int, val name: String, val online: Boolean, val avatar: Avatar? = null)

    @Keep
    enum class ConversationType {
        /**
         * Gson reads the values "0" and "1" as VENDOR and OTHER.
         */
        @SerializedName("0")
        VENDOR,
        @SerializedName("1")
        OTHER
    }
}
