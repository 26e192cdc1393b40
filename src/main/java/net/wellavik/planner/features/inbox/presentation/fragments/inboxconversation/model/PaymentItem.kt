/*
 * Conversation entry for a payment with view type 4, holding display strings such as the formatted
 * amount and receiver name alongside an id and a count.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model

class PaymentItem(
    override val itemType: Int = VIEW_TYPE_PAYMENT,
    override val timestamp: Long,
    private val own: Boolean,
    private val seen: Boolean,
    override var text: String? = null,
    private val pinned: Boolean,
    val url: String? = null,
    val amountMessage: String,
    var amount: String?,
    val message: String,
    val count: Int,
    val id: Int,
    val receiverName: String,
    val formattedAmount: String
) : EditableItem {
    override val isOwn: Boolean get() = own
    /**
     * Seen and pinned flags stay private, readable only through these methods.
     */
    fun isSeen(): Boolean = seen
    fun isPinned(): Boolean = pinned

    companion object {
        const val VIEW_TYPE_PAYMENT = 4
    }
}
