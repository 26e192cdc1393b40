/*
 * Binds one conversation row: avatar, selection check, online badge, sender name, body preview,
 * timestamp, message-count badge and reminder footer, plus the click handlers. The conversation's
 * read flag drives the typeface and colors of the sender, body, timestamp and badge. Edit mode is
 * read from the shared InboxHomeState at bind time to hide the online badge and avatar, show the
 * check view and send clicks to the long-click handler. A row therefore picks up an edit-mode
 * change only when it is bound again.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import net.wellavik.libraries.android.extensions.hide
import net.wellavik.libraries.android.extensions.invisible
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.libraries.android.extensions.show
import net.wellavik.libraries.base.extensions.initials
import net.wellavik.libraries.base.extensions.isFullName
import net.wellavik.libraries.base.extensions.toDate
import net.wellavik.planner.features.inbox.InboxColors
import net.wellavik.planner.features.inbox.SecondaryViewIds
import net.wellavik.planner.features.inbox.databinding.ViewHolderConversationItemBinding
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.InboxResponse.Contact
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.InboxResponse.Conversation
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.viewmodel.InboxHomeState
import net.wellavik.planner.ui.databinding.AvatarBinding
import net.wellavik.planner.ui.extensions.loadUrl
import net.wellavik.planner.ui.extensions.setImageResourceByName
import net.wellavik.planner.ui.extensions.setSafeOnClickListener
import net.wellavik.planner.ui.extensions.textColor

class ConversationViewHolder(private val header: InboxHomeState, val binding: ViewHolderConversationItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Styles the timestamp with the same read-dependent typeface and color as the sender and body.
     */
    private fun bindTimestamp(conversation: Conversation) {
        binding.subtitle.apply {
            applyTypeface(conversation.read)
            applyBodyColor(conversation.read)
            formatTimestamp(conversation.lastMessageDate)
        }
    }

    // Today: time of day; same year within a week: weekday; otherwise month/day
    private fun TextView.formatTimestamp(dateMs: Long) {
        // isSameDay compares only the day of year, so each branch checks the year first; otherwise
        // the same date in another year would match.
        val today = Calendar.getInstance()
        val messageDate = Calendar.getInstance().apply { time = dateMs.toDate() }
        text = when {
            // Example: a message sent at 14:05 today shows as 2:05 pm, lowercased with the default
            // locale.
            messageDate.isSameYear(today) && messageDate.isSameDay(today) ->
                SimpleDateFormat("h:mm a", Locale.getDefault()).format(messageDate.time)
                    .lowercase(Locale.getDefault())

            // Example: if today is day 100 of the year, a message on day 95 gives a difference of
            // 5 and shows a short weekday name, while one on day 90 gives 10 and falls through to
            // M/dd.
            messageDate.isSameYear(today) && messageDate.isWithinWeek(today) ->
                SimpleDateFormat("EEE", Locale.getDefault()).format(messageDate.time)

            else ->
                SimpleDateFormat("M/dd", Locale.getDefault()).format(messageDate.time)
        }
    }

    /**
     * Requires edit mode to equal false, so a null value also hides the online badge.
     */
    private fun bindOnlineIndicator(conversation: Conversation) {
        // The online badge is hidden while conversations are being selected.
        binding.incMessageAvatar.online.setVisible(conversation.contact.online && header.isEditMode.value == false)
    }

    private fun bindBody(conversation: Conversation) {
        binding.label.apply {
            text = conversation.body
            applyBodyColor(conversation.read)
        }
    }

    private fun bindMessageCount(conversation: Conversation) {
        binding.badge.apply {
            bindBadge(this, conversation.messagesCount, conversation.unreadMessagesCount, conversation.read)
        }
    }

    /**
     * Read conversations show the total message count in primary colors, and unread ones show the
     * unread count in secondary colors. Example: read false with unreadMessagesCount 3 shows 3,
     * and a count of 0 in the chosen branch hides the badge.
     */
    private fun bindBadge(
        textView: TextView,
        messagesCount: Int,
        unreadMessagesCount: Int,
        read: Boolean
    ) {
        if (read) {
            if (messagesCount > 0) {
                textView.show()
                textView.text = messagesCount.toString()
                textView.textColor(InboxColors.primaryTextColor)
                textView.backgroundTintList = ContextCompat.getColorStateList(
                    textView.context,
                    InboxColors.primaryTint
                )
            } else {
                textView.hide()
            }
        } else {
            if (unreadMessagesCount > 0) {
                textView.show()
                textView.text = unreadMessagesCount.toString()
                textView.textColor(InboxColors.secondaryTextColor)
                textView.backgroundTintList = ContextCompat.getColorStateList(
                    textView.context,
                    InboxColors.secondaryTint
                )
            } else {
                textView.hide()
            }
        }
    }

    fun bind(
        conversation: Conversation,
        onConversationClick: (url: String, messagesCount: Int) -> Unit,
        onConversationLongClick: (Conversation) -> Unit
    ) {
        // Each step overwrites the views it owns, which matters because the holder is reused for
        // other rows.
        bindMessageAvatar(conversation)
        bindSelection(conversation)
        bindOnlineIndicator(conversation)
        bindSender(conversation)
        bindBody(conversation)
        bindTimestamp(conversation)
        bindMessageCount(conversation)
        bindReminder(conversation)

        // While editing, a click toggles the selection like a long click
        binding.root.setSafeOnClickListener {
            // A null edit-mode value is neither true nor false, so the click is then routed to the
            // long-click handler.
            if (header.isEditMode.value == false) {
                // Passes the unread count as the callback's messagesCount argument.
                onConversationClick(conversation.url, conversation.unreadMessagesCount)
            } else {
                onConversationLongClick(conversation)
            }
        }
        // Returning true consumes the long press, so the click listener does not also fire.
        binding.root.setOnLongClickListener {
            onConversationLongClick(conversation)
            return@setOnLongClickListener true
        }
    }

    private fun bindReminder(conversation: Conversation) {
        binding.footer.apply {
            // The text is set even when the footer is hidden; the footer is shown only for a
            // non-null, non-empty reminder.
            text = conversation.reminder
            setVisible(!conversation.reminder.isNullOrEmpty())
        }
    }

    private fun bindMessageAvatar(
        conversation: Conversation,
    ) {
        bindAvatar(binding.incMessageAvatar, conversation.contact)
    }

    private fun bindSender(conversation: Conversation) {
        binding.value.apply {
            text = conversation.contact.name
            applyTypeface(conversation.read)
        }
    }

    /**
     * The check view is visible only when edit mode is exactly true, and its checked state follows
     * isSelected.
     */
    private fun bindSelection(conversation: Conversation) {
        val showCheckView = conversation.isSelected

        binding.checkView.apply {
            setVisible(header.isEditMode.value == true)
            updateChecked(showCheckView, false)
        }
    }

    // Loads the avatar image, falling back to the initials when there is no image or loading fails
    private fun bindAvatar(binding: AvatarBinding, items: Contact) {
        // In edit mode every avatar layer is hidden and no image is loaded.
        if (header.isEditMode.value == true) {
            binding.resetAvatar()
        } else {
            // An empty URL is treated like a missing one and goes to the initials.
            val url = items.avatar?.imageUrl?.takeIf { it.isNotEmpty() }
            if (url != null) {
                val imageView = binding.image
                // Resetting first means a recycled row shows nothing of the previous contact while
                // the image loads; the image view is shown only once the resource is ready.
                binding.resetAvatar()
                imageView.loadUrl(
                    url = url,
                    onResourceReady = { imageView.show() },
                    onLoadFailed = { binding.bindInitialsAvatar(items) }
                )
            } else {
                binding.bindInitialsAvatar(items)
            }
        }
    }

    private fun AvatarBinding.bindInitialsAvatar(items: Contact) {
        image.apply {
            setImageResourceByName(null)
            hide()
        }
        initial.apply {
            show()
            // When initials() gives null, the name's first character is used instead.
            text = items.name.initials()
                ?: items.name.firstOrNull().toString()
            setTextSize(COMPLEX_UNIT_SP, 24f)
            // Full names draw the initials at full opacity and other names at 0.2.
            alpha = 1f.takeIf { items.name.isFullName() } ?: 0.2f
        }
        initialBackground.apply {
            show()
            // Tints with the contact's color hex, or a fixed default when it is null or empty; a
            // malformed non-empty value makes Color.parseColor throw IllegalArgumentException.
            backgroundTintList = ColorStateList.valueOf(
                Color.parseColor(
                    items.avatar?.colorHex
                        ?.takeIf { it.isNotEmpty() }
                        ?: "#C7C9C0"
                )
            )
        }
    }

    /**
     * Hides all three avatar layers; callers then show only the layer that applies.
     */
    private fun AvatarBinding.resetAvatar() {
        image.apply {
            hide()
        }
        initial.apply {
            invisible()
        }
        initialBackground.apply {
            invisible()
        }
    }

    private fun TextView.applyTypeface(read: Boolean) {
        // Read rows pass secondViewId and unread rows pass firstViewId as the font resource to
        // ResourcesCompat.getFont.
        typeface = ResourcesCompat.getFont(
            context,
            if (read) SecondaryViewIds.secondViewId else SecondaryViewIds.firstViewId
        )
    }

    private fun Calendar.isSameDay(other: Calendar): Boolean {
        return this.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR)
    }

    private fun Calendar.isSameYear(other: Calendar): Boolean {
        return this.get(Calendar.YEAR) == other.get(Calendar.YEAR)
    }

    private fun Calendar.isWithinWeek(other: Calendar): Boolean {
        // Works on the day of year only, so callers pair it with isSameYear.
        val daysDiff = other.get(Calendar.DAY_OF_YEAR) - this.get(Calendar.DAY_OF_YEAR)
        return daysDiff <= 7
    }

    private fun TextView.applyBodyColor(read: Boolean) {
        // Read rows use primaryTextColor and unread rows use defaultTextColor.
        textColor(if (read) InboxColors.primaryTextColor else InboxColors.defaultTextColor)
    }
}
