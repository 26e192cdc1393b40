/*
 * Turns a list of ConversationItem values into conversation rows. Each item's itemType picks the
 * view built in onCreateViewHolder, and onBindViewHolder then dispatches on the holder's class to
 * the matching inner holder's bind. The adapter owns its mutable list; setItems and appendItems
 * change it, redraw every row and can scroll to the end. It keeps the RecyclerView it is attached
 * to, both for scrolling and for reading the padding dimension on first use. URL and action
 * callbacks set on the adapter reach the bubbles through the inner holders.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import net.wellavik.planner.features.inbox.InboxDimens
import net.wellavik.planner.features.inbox.InboxLayouts
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.AmountItem
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.AttachmentItem
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationItem
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.DateItem
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.EditableItem
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.NeutralMessageItem
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.PaymentItem
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.TextItem
import net.wellavik.planner.features.inbox.presentation.views.AmountCard
import net.wellavik.planner.features.inbox.presentation.views.MessageBubbleView
import net.wellavik.planner.ui.extensions.setSafeOnClickListener
import net.wellavik.planner.ui.viewholders.SimpleViewHolder
import net.wellavik.planner.ui.viewholders.dateheader.DateHeaderViewHolder
import net.wellavik.planner.ui.views.messagebubble.FileMessageBubble
import net.wellavik.planner.ui.views.messagebubble.MessageNeutralView

/**
 * [RecyclerView.Adapter] implementation to be used for lists of messages.
 */
class MessageListAdapter(
    val items: MutableList<ConversationItem> = mutableListOf(),
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set in onAttachedToRecyclerView, and null before that, so scrolling does nothing and
     * layoutPadding resolves to 0 until then.
     */
    private var recyclerView: RecyclerView? = null

    var urlClickListener: ((String) -> Unit)? = null
    /**
     * Called with a PaymentItem's count, id, receiverName and formattedAmount, in that order, when
     * its action button is tapped.
     */
    var actionListener: ((Int, Int, String, String) -> Unit)? = null

    /**
     * Null on an empty list.
     */
    val lastItem
        get() = items.lastOrNull()

    /**
     * Recomputed on every read: it walks the whole list and keeps the EditableItem entries whose
     * isOwn is false.
     */
    private val unreadItems get() = items.filterIsInstance<EditableItem>().filter { !it.isOwn }

    /**
     * The newest item from the other side, null when there is none.
     */
    fun getLast(): EditableItem? = unreadItems.lastOrNull()

    /**
     * Integer half of layoutPadding: a padding of 33 px gives 16.
     */
    private val verticalPadding by lazy { layoutPadding / 2 }

    /**
     * Resolved once, on first use, from the attached RecyclerView's resources and then kept, so it
     * stays 0 if first read before attachment.
     */
    private val layoutPadding by lazy {
        recyclerView?.context?.resources?.getDimension(InboxDimens.messageListPadding)?.toInt() ?: 0
    }

    override fun getItemCount() = items.size

    /**
     * The returned number must match one of the cases in onCreateViewHolder, or the row gets the
     * empty layout.
     */
    override fun getItemViewType(position: Int) = items[position].itemType

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Each cast is a safe cast, so an item of the wrong class leaves the holder as it was instead
     * of throwing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = items[position]

        when (holder) {
            is DateHeaderViewHolder -> bindDateHeader(holder, currentItem)

            is NeutralMessageViewHolder -> (currentItem as? NeutralMessageItem)?.let(holder::bind)

            is MessageBubbleViewHolder -> (currentItem as? TextItem)?.let(holder::bind)

            is FileMessageViewHolder -> (currentItem as? AttachmentItem)?.let(holder::bind)

            is EventViewHolder -> (currentItem as? PaymentItem)?.let(holder::bind)

            is AmountViewHolder -> (currentItem as? AmountItem)?.let(holder::bind)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            // 0 date header, 1 neutral message, 2 text bubble, 3 file bubble, 4 payment event, 5
            // amount card.
            0 -> DateHeaderViewHolder(parent.context)
            1 -> {
                val view = MessageNeutralView(parent.context)
                // Neutral rows get outer margins with no top margin. With a padding of 32 px the
                // margins are 32, 0, 32, 16.
                applyItemMargins(view, noTopMargin = true)

                NeutralMessageViewHolder(view)
            }

            2 -> {
                val messageBubbleView = MessageBubbleView(parent.context)
                // Bubbles get inner padding instead of margins, so the row's touch area spans the
                // full width.
                applyItemPadding(messageBubbleView)

                MessageBubbleViewHolder(messageBubbleView)
            }

            3 -> {
                val fileMessageBubble = FileMessageBubble(parent.context)
                applyItemPadding(fileMessageBubble)

                FileMessageViewHolder(fileMessageBubble)
            }

            4 -> {
                // Payment events reuse MessageBubbleView, filled by EventViewHolder with the
                // amount and action fields.
                val paymentMessageView = MessageBubbleView(parent.context)
                applyItemPadding(paymentMessageView)

                EventViewHolder(paymentMessageView)
            }

            5 -> {
                val userAmountCardView = AmountCard(parent.context)
                // Unlike neutral rows, amount cards keep a top margin. With 32 px padding the
                // margins are 32, 16, 32, 16.
                applyItemMargins(userAmountCardView, noTopMargin = false)

                AmountViewHolder(userAmountCardView)
            }

            else -> {
                // Any other view type gets an inflated empty layout, which onBindViewHolder leaves
                // unbound.
                SimpleViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        InboxLayouts.itemEmpty, parent, false
                    )
                )
            }
        }

    /**
     * Replaces every item, as appendItems adds them.
     */
    fun setItems(items: List<ConversationItem>, scrollToLast: Boolean = true) {
        // Clearing first and then reusing appendItems means one full redraw and one optional
        // scroll.
        this.items.clear()
        appendItems(items, scrollToLast)
    }

    fun appendItems(items: List<ConversationItem>, scrollToLast: Boolean = true) {
        this.items.addAll(items)
        // Every row is redrawn, not only the appended range.
        notifyDataSetChanged()

        if (scrollToLast) scrollToLastItem()
    }

    private fun bindDateHeader(holder: DateHeaderViewHolder, item: ConversationItem) {
        // A DateItem's timestamp is read as epoch milliseconds, and any other item sets a null
        // date.
        holder.setDate((item as? DateItem)?.timestamp?.let(::Date))
    }

    fun scrollToLastItem() {
        // Does nothing while the adapter is not attached.
        recyclerView?.scrollToPosition(items.lastIndex)
    }

    private fun applyItemMargins(view: ViewGroup, noTopMargin: Boolean) {
        view.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
        ).apply {
            val topMargin = if (noTopMargin) 0 else verticalPadding.toInt()
            // Left and right margins use the full padding, and the bottom margin uses half of it.
            setMargins(layoutPadding.toInt(), topMargin, layoutPadding.toInt(), verticalPadding.toInt())
        }
    }

    private fun applyItemPadding(view: ViewGroup) {
        view.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
        )

        // Horizontal padding is the full value and vertical padding is half, so two adjacent
        // bubbles are one full padding apart.
        view.setPadding(
            layoutPadding.toInt(),
            verticalPadding.toInt(),
            layoutPadding.toInt(),
            verticalPadding.toInt(),
        )
        // Bubble content may draw into the padding area instead of being clipped at it.
        view.clipToPadding = false
    }

    inner class AmountViewHolder(itemView: AmountCard) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: AmountItem) {
            (itemView as? AmountCard)?.apply {
                amountTitle = item.amountTitle
                amountMessage = item.amountMessage
            }
        }
    }

    inner class EventViewHolder(itemView: MessageBubbleView) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: PaymentItem) {
            (itemView as? MessageBubbleView)?.apply {
                setUserSender(value = item.isOwn)
                setTimestamp(Date(item.timestamp))
                setSeenStatus(item.isSeen())
                userOnline = item.isPinned()
                amountMessage = item.amountMessage
                action = item.amount
                message = item.message

                setAvatarUrl(item.text)

                setSenderName(item.url)

                // The current urlClickListener is copied at bind time, so setting it later only
                // affects rows bound afterwards.
                onMessageUrlClick = urlClickListener
                // actionListener is read at tap time, so it can be set or replaced after binding.
                onActionButtonClick = {
                    actionListener?.invoke(item.count, item.id, item.receiverName, item.formattedAmount)
                }
            }
        }
    }

    inner class FileMessageViewHolder(itemView: FileMessageBubble) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: AttachmentItem) {
            (itemView as? FileMessageBubble)?.apply {
                setUserSender(value = item.isOwn)
                setTimestamp(Date(item.timestamp))
                setSeenStatus(item.isSeen())
                userOnline = item.isPinned()
                fileName = item.fileName
                setAvatarUrl(item.text)
                setSenderName(item.thumbnailUrl)
                // urlClickListener is read at tap time and receives the attachment's URL.
                setSafeOnClickListener { urlClickListener?.invoke(item.attachmentUrl) }
            }
        }
    }

    inner class MessageBubbleViewHolder(itemView: MessageBubbleView) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: TextItem) {
            (itemView as MessageBubbleView).apply {
                setUserSender(value = item.isOwn)
                setTimestamp(Date(item.timestamp))
                setSeenStatus(item.isSeen())
                userOnline = item.isPinned()
                // A text bubble has no payment action.
                action = null
                message = item.message

                setAvatarUrl(item.text)

                setSenderName(item.url)

                onMessageUrlClick = urlClickListener
            }
        }
    }

    inner class NeutralMessageViewHolder(itemView: MessageNeutralView) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: NeutralMessageItem) {
            (itemView as MessageNeutralView).apply {
                setTitle(item.title)
                setEventDate(item.detail)

                // The count is passed as given, with no special case for zero.
                setGuestsCount(item.badgeCount)

                // The message is cleared when no subtitle exists, so a recycled view shows no
                // older message.
                setMessage(item.subtitle ?: "")
            }
        }
    }
}
