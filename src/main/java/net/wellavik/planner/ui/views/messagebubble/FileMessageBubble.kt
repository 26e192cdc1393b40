/*
 * A chat bubble that shows an underlined file name inside a card, with an avatar header and a
 * footer. Avatar, timestamp, sender name, seen state and footer colour are handed to the shared
 * MessageAvatar and MessageFooter helper objects, which work on the header and footer sub-bindings
 * this class exposes. setUserSender restyles the card for outgoing or incoming messages. init runs
 * it once with false, so a new bubble starts out as an incoming message.
 */
package net.wellavik.planner.ui.views.messagebubble

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import java.util.Date
import net.wellavik.libraries.android.extensions.getColorCompat
import net.wellavik.planner.ui.ColorRes
import net.wellavik.planner.ui.DimenIds
import net.wellavik.planner.ui.databinding.IncludedCardBinding

class FileMessageBubble constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), MessageAvatar, MessageFooter {
    /**
     * Inflated on first access. The init block reaches it through setUserSender, so the layout is
     * attached during construction.
     */
    private val binding by lazy {
        IncludedCardBinding.inflate(LayoutInflater.from(context), this)
    }

    override val avatarBinding by lazy {
        binding.header
    }

    override val footerBinding by lazy {
        binding.footer
    }

    var fileName: String
        get() {
            return binding.fileName.text.toString()
        }
        set(value) {
            binding.fileName.text = value
        }

    /**
     * The stored value is what isUserOnline returns, so a later setAvatarUrl call uses it to
     * decide whether the online dot shows.
     */
    var userOnline: Boolean = false
        set(value) {
            applyOnlineStatus(value)
            field = value
        }

    init {
        setUserSender(false)
        binding.fileName.run {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    override fun isUserOnline() = userOnline

    fun setAvatarUrl(url: String?) = MessageAvatar.AvatarBindings.bindAvatar(this, url)

    fun setTimestamp(date: Date?) = MessageFooter.FooterBindings.bindTimestamp(this, date)

    fun applyOnlineStatus(value: Boolean) =
        MessageAvatar.AvatarBindings.bindOnlineStatus(this, value)

    /**
     * A horizontal bias of 1f pins the card to one side of its constraints and 0f to the other.
     * Sender cards also drop their elevation to 0 and take sender colours, while the file name
     * switches to the receiverBubble colour.
     */
    fun setUserSender(value: Boolean) {
        val card = binding.card
        with(ConstraintSet()) {
            clone(this@FileMessageBubble)
            setHorizontalBias(card.id, if (value) 1f else 0f)
            applyTo(this@FileMessageBubble)
        }

        card.run {
            setCardBackgroundColor(
                context.getColorCompat(if (value) ColorRes.senderBubble else ColorRes.receiverBubble)
            )
            elevation = if (value) 0f else context.resources.getDimension(DimenIds.cardElevation)
        }

        binding.badge.setCardBackgroundColor(
            context.getColorCompat(if (value) ColorRes.senderBadge else ColorRes.receiverBadge)
        )

        binding.icon.setColorFilter(
            context.getColorCompat(if (value) ColorRes.senderBubble else ColorRes.receiverIcon)
        )

        binding.fileName.setTextColor(
            context.getColorCompat(if (value) ColorRes.receiverBubble else ColorRes.receiverText)
        )

        setFooterColor(value)
    }

    fun setSenderName(value: String?) = MessageFooter.FooterBindings.bindSenderName(this, value)

    fun setSeenStatus(value: Boolean) = MessageFooter.FooterBindings.bindSeenStatus(this, value)

    fun setFooterColor(value: Boolean) =
        MessageFooter.FooterBindings.applyFooterColor(this, value)
}
