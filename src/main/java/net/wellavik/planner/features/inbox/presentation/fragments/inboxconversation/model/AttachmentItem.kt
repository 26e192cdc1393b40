/*
 * Conversation entry for a file attachment with view type 3, holding the file name, its link and
 * an optional thumbnail link.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model

class AttachmentItem(
    override val itemType: Int = VIEW_TYPE_FILE,
    override val timestamp: Long,
    private val own: Boolean,
    private val seen: Boolean,
    override var text: String? = null,
    private val pinned: Boolean,
    val thumbnailUrl: String? = null,
    val fileName: String,
    val attachmentUrl: String
) : EditableItem {
    override val isOwn: Boolean get() = own
    /**
     * The private own, seen and pinned flags are exposed only through these accessors.
     */
    fun isSeen(): Boolean = seen
    fun isPinned(): Boolean = pinned

    companion object {
        const val VIEW_TYPE_FILE = 3
    }
}
