/*
 * A chat bubble showing an HTML message in a card, with the same avatar header and footer helpers
 * as the file bubble. Message text goes through an HtmlLinkHandler bound to the message view, and
 * link taps are passed to onMessageUrlClick. init calls setUserSender(false), which also inflates
 * the lazy binding, so bubbles start out styled as incoming.
 */
package net.wellavik.planner.ui.views.messagebubble

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import java.util.Date
import net.wellavik.libraries.android.extensions.getColorCompat
import net.wellavik.planner.ui.ColorRes
import net.wellavik.planner.ui.DimenIds
import net.wellavik.planner.ui.classes.helpers.html.HtmlLinkHandler
import net.wellavik.planner.ui.databinding.CardDetailBinding
import net.wellavik.planner.ui.extensions.setHtmlWithLinkHandler

class TextMessageBubble constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), MessageAvatar, MessageFooter {
    private val binding by lazy {
        CardDetailBinding.inflate(LayoutInflater.from(context), this)
    }

    override val avatarBinding by lazy {
        binding.header
    }

    override val footerBinding by lazy {
        binding.detail
    }

    var message: String
        get() {
            return binding.message.text.toString()
        }
        set(value) {
            // onMessageUrlClick is read when this setter runs, so assign the callback before
            // setting the message. Changing it later does not reach text that is already set.
            binding.message.setHtmlWithLinkHandler(value, HtmlLinkHandler(binding.message), onMessageUrlClick)
        }

    /**
     * Storing the field after applyOnlineStatus does no harm, because that call uses the argument
     * rather than isUserOnline. The stored value matters for later setAvatarUrl calls.
     */
    var userOnline: Boolean = false
        set(value) {
            applyOnlineStatus(value)
            field = value
        }

    init {
        setUserSender(false)
    }

    override fun isUserOnline() = userOnline

    fun setAvatarUrl(url: String?) = MessageAvatar.AvatarBindings.bindAvatar(this, url)

    fun setTimestamp(date: Date?) = MessageFooter.FooterBindings.bindTimestamp(this, date)

    fun applyOnlineStatus(value: Boolean) =
        MessageAvatar.AvatarBindings.bindOnlineStatus(this, value)

    /**
     * Same restyling as the file bubble. A bias of 1f or 0f places the card, sender cards lose
     * their elevation and the message text takes the receiverBubble colour, then the footer colour
     * follows.
     */
    fun setUserSender(value: Boolean) {
        val cardView = binding.cardView
        with(ConstraintSet()) {
            clone(this@TextMessageBubble)
            setHorizontalBias(cardView.id, if (value) 1f else 0f)
            applyTo(this@TextMessageBubble)
        }

        cardView.run {
            setCardBackgroundColor(
                context.getColorCompat(if (value) ColorRes.senderBubble else ColorRes.receiverBubble)
            )
            elevation = if (value) 0f else context.resources.getDimension(DimenIds.cardElevation)
        }

        binding.message.setTextColor(
            context.getColorCompat(if (value) ColorRes.receiverBubble else ColorRes.receiverText)
        )

        setFooterColor(value)
    }

    fun setSenderName(value: String?) = MessageFooter.FooterBindings.bindSenderName(this, value)

    fun setSeenStatus(value: Boolean) = MessageFooter.FooterBindings.bindSeenStatus(this, value)

    fun setFooterColor(value: Boolean) =
        MessageFooter.FooterBindings.applyFooterColor(this, value)

    var onMessageUrlClick: ((String) -> Unit)? = null
}
