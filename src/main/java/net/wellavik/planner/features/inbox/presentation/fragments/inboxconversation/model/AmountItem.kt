/*
 * Conversation entry for an amount, tagged with view type 5; isOwn reads the private own flag, and
 * text stays writable through EditableItem.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model

class AmountItem(
    override val itemType: Int = VIEW_TYPE_AMOUNT,
    override val timestamp: Long,
    private val own: Boolean,
    seen: Boolean,
    override var text: String? = null,
    pinned: Boolean,
    url: String? = null,
    val amountTitle: String,
    val amountMessage: String
) : EditableItem {
    override val isOwn: Boolean get() = own

    companion object {
        const val VIEW_TYPE_AMOUNT = 5
    }
}
