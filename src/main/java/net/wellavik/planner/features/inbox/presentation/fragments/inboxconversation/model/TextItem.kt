/*
 * Plain message entry with view type 2, holding the message body and an optional url.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model

class TextItem(
    override val itemType: Int = VIEW_TYPE_TEXT,
    override val timestamp: Long,
    private val own: Boolean,
    private val seen: Boolean,
    override var text: String? = null,
    private val pinned: Boolean,
    val url: String? = null,
    val message: String,
) : EditableItem {
    override val isOwn: Boolean get() = own
    /**
     * Seen and pinned flags are private and exposed only through these accessors.
     */
    fun isSeen(): Boolean = seen
    fun isPinned(): Boolean = pinned

    companion object {
        const val VIEW_TYPE_TEXT = 2
    }
}
