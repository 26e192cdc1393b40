/*
 * A chat message bubble that shows HTML message text, an amount, an optional action button, and
 * avatar and footer details. The MessageAvatar and MessageFooter binding helpers handle the avatar
 * and footer work, and they reach this view through its avatarBinding, footerBinding and
 * isUserOnline overrides. setUserSender switches between the user's and the other party's colours
 * and elevation. It runs once in init, so a new bubble starts styled as the other party's message.
 */
package net.wellavik.planner.features.inbox.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.Date
import net.wellavik.libraries.android.extensions.getColorCompat
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.planner.features.inbox.InboxColors
import net.wellavik.planner.features.inbox.InboxDimens
import net.wellavik.planner.features.inbox.databinding.InboxItemBinding
import net.wellavik.planner.ui.classes.helpers.html.HtmlImageGetter
import net.wellavik.planner.ui.databinding.AvatarBinding
import net.wellavik.planner.ui.databinding.IconTextBinding
import net.wellavik.planner.ui.extensions.setHtml
import net.wellavik.planner.ui.extensions.setSafeOnClickListener
import net.wellavik.planner.ui.views.messagebubble.MessageAvatar
import net.wellavik.planner.ui.views.messagebubble.MessageFooter

class MessageBubbleView(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), MessageAvatar, MessageFooter {

    private val binding by lazy { InboxItemBinding.inflate(LayoutInflater.from(context), this) }

    /**
     * The new value goes straight to the avatar helper, and isUserOnline keeps returning the old
     * value until the field is stored after that call.
     */
    var userOnline: Boolean = false
        set(value) {
            MessageAvatar.AvatarBindings.bindOnlineStatus(this, value)
            field = value
        }

    var message: String
        get() = binding.message.text.toString()
        set(value) {
            // onMessageUrlClick is read when the message is set, so it must be assigned before
            // message for links in that text to use it.
            binding.message.setHtml(
                value,
                HtmlImageGetter(binding.message),
                onMessageUrlClick
            )
        }

    var amountMessage: String get() = binding.amount.text.toString()
        set(value) { binding.amount.text = value }

    override val avatarBinding: AvatarBinding by lazy { binding.actionBinding }

    override val footerBinding: IconTextBinding by lazy { binding.detailBinding }

    /**
     * Assigning null hides the button, and any non-null text, even an empty one, shows it.
     */
    var action: String? get() = binding.actionButton.text.toString()
        set(value) { binding.actionButton.text = value; binding.actionButton.setVisible(value != null) }

    var onActionButtonClick: (() -> Unit)? = null
        set(value) {
            // Setting null removes a listener set earlier, so no old callback stays bound.
            if (value == null) binding.actionButton.setOnClickListener(null)
            value?.let { callback -> binding.actionButton.setSafeOnClickListener { callback() } }
            field = value
        }

    var onMessageUrlClick: ((String) -> Unit)? = null

    init {
        setUserSender(false)
    }

    fun setUserSender(value: Boolean) {
        binding.cardView.run {
            setCardBackgroundColor(context.getColorCompat(if (value) InboxColors.userColor else InboxColors.otherColor))
            // The user's own bubble lies flat with elevation 0, while the other party's bubble
            // uses the inbox card elevation.
            elevation = if (value) 0f else context.resources.getDimension(InboxDimens.cardElevation)
        }

        // The text colour follows the background choice: the user's bubble draws text in
        // otherColor, and the other party's draws it in primaryColor.
        binding.message.setTextColor(context.getColorCompat(if (value) InboxColors.otherColor else InboxColors.primaryColor))
        MessageFooter.FooterBindings.applyFooterColor(this, value)
    }

    override fun isUserOnline() = userOnline

    fun setAvatarUrl(url: String?) = MessageAvatar.AvatarBindings.bindAvatar(this, url)

    fun setTimestamp(date: Date?) = MessageFooter.FooterBindings.bindTimestamp(this, date)

    fun setSenderName(value: String?) = MessageFooter.FooterBindings.bindSenderName(this, value)

    fun setSeenStatus(value: Boolean) = MessageFooter.FooterBindings.bindSeenStatus(this, value)
}
