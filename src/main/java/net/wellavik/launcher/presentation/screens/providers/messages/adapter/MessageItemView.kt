/*
 * Renders one message-list row whose layout holds three containers: a section header, a message
 * body and a footer. bind looks the containers up, then calls the matching show method to set
 * their visibility and the matching bind method to fill views from the Message. Header and footer
 * buttons pass the Message's buttonUrl to the MessagesView's addMessage. For that reason the first
 * and last Messages are expected to carry sectionTitle, buttonTitle and buttonUrl.
 */
package net.wellavik.launcher.presentation.screens.providers.messages.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import net.wellavik.launcher.commons.utils.FeatureFlags
import net.wellavik.launcher.presentation.screens.providers.MessagesView
import net.wellavik.launcher.presentation.screens.providers.messages.model.MessageGroup.Message
import net.wellavik.libraries.android.extensions.getColorCompat
import net.wellavik.libraries.android.extensions.isActivityAlive
import uy.com.casamiento.launcher.R

class MessageItemView(var itemView: View?) {
    var defaultLayout: ConstraintLayout? = null
    var headerLayout: ConstraintLayout? = null
    var footerLayout: FrameLayout? = null

    fun bind(message: Message?, position: Int, itemCount: Int, view: MessagesView?) {
        try {
            // The lookups are repeated on every bind, so the container fields are refreshed before
            // the show and bind methods read them.
            findViews()
            // The first row is the section header, the last row the footer
            when (position) {
                0 -> {
                    showHeader()
                    bindHeader(message, view)
                }
                // With itemCount 1, position 0 also equals itemCount - 1, but the earlier branch
                // wins, so a lone row is drawn as a header.
                itemCount - 1 -> {
                    showFooter()
                    bindFooter(message, view)
                }
                else -> {
                    showDefault()
                    bindDefault(message)
                }
            }
        } catch (e: Throwable) {
            // A failure while binding is only logged, so a bad row can be left partly filled
            // instead of crashing the list.
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindDefault(message: Message?) {
        val status = defaultLayout?.findViewById<View>(R.id.vwStatus)
        val logo = defaultLayout?.findViewById<RoundedImageView>(R.id.ivLogo)
        val date = defaultLayout?.findViewById<TextView>(R.id.tvDate)
        val vendor = defaultLayout?.findViewById<TextView>(R.id.tvVendor)
        val subject = defaultLayout?.findViewById<TextView>(R.id.tvSubject)
        val text = defaultLayout?.findViewById<TextView>(R.id.tvMessage)

        // Status
        val isNewMessage = message?.status.equals("new")
        // Only the exact status "new" counts as unread; a null message or status gives false, so
        // the row gets the grey background and a transparent status marker.
        val statusColor = if (isNewMessage) R.color.color_unread_message else android.R.color.transparent
        val itemColor = if (isNewMessage) R.color.white else R.color.color_grey6

        itemView?.context?.let { itemView?.setBackgroundColor(it.getColorCompat(itemColor)) }
        status?.setBackgroundColor(status.context.getColorCompat(statusColor))

        // Date
        if (FeatureFlags.isMessageDateEnabled()) {
            date?.text = message?.date
        } else {
            date?.text = message?.getDateFromTimestamp()
        }

        // Info
        vendor?.text = message?.vendor
        subject?.text = message?.subject
        text?.text = "${message?.text}..."

        // Logo
        logo?.let {
            // Skips loading when the host activity is gone or there is no image URL; the view is
            // then cleared so it does not show the previous row's logo.
            if (it.context.isActivityAlive && !message?.image.isNullOrEmpty()) {
                Glide.with(it)
                        .load(message?.image)
                        .centerCrop()
                        .into(it)
            } else if (it.context.isActivityAlive) {
                // Clearing through Glide cancels any pending load on a recycled view, so an
                // earlier request cannot fill it later.
                Glide.with(it).clear(it)
            } else {
                // With the activity gone, Glide is not called at all and the drawable is simply
                // dropped.
                it.setImageDrawable(null)
            }
        }

        // A null or empty subject hides its TextView, and GONE also removes the space it took.
        subject?.visibility = if (TextUtils.isEmpty(message?.subject)) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * A new listener replaces any listener from an earlier bind, so the button always acts on the
     * Message bound most recently.
     */
    fun bindFooter(message: Message?, view: MessagesView?) {
        val button = footerLayout?.findViewById<Button>(R.id.btnViewAll)

        button?.text = message?.buttonTitle
        button?.setOnClickListener(FooterClickListener(view, message))
    }

    /**
     * Captures the view and message at bind time; a click does nothing if buttonUrl or the view is
     * null.
     */
    private class FooterClickListener(private val messagesView: MessagesView?, private val message: Message?): View.OnClickListener {
        override fun onClick(v: View?) {
            message?.buttonUrl?.let { messagesView?.addMessage(it) }
        }
    }

    fun bindHeader(message: Message?, view: MessagesView?) {
        val title = headerLayout?.findViewById<TextView>(R.id.tvTitle)
        val action = headerLayout?.findViewById<TextView>(R.id.tvAction)

        title?.text = message?.sectionTitle
        action?.text = message?.buttonTitle
        action?.setOnClickListener(HeaderClickListener(view, message))
    }

    /**
     * Behaves like FooterClickListener, but is attached to the header's action text instead of a
     * button.
     */
    private class HeaderClickListener(private val messagesView: MessagesView?, private val message: Message?): View.OnClickListener {
        override fun onClick(v: View?) {
            message?.buttonUrl?.let { messagesView?.addMessage(it) }
        }
    }

    fun findViews() {
        headerLayout = itemView?.findViewById(R.id.itemHeader)
        defaultLayout = itemView?.findViewById(R.id.itemDefault)
        footerLayout = itemView?.findViewById(R.id.itemFooter)
    }

    fun showDefault() {
        headerLayout?.visibility = View.GONE
        defaultLayout?.visibility = View.VISIBLE
        footerLayout?.visibility = View.GONE
    }

    fun showFooter() {
        headerLayout?.visibility = View.GONE
        defaultLayout?.visibility = View.GONE
        footerLayout?.visibility = View.VISIBLE
    }

    fun showHeader() {
        headerLayout?.visibility = View.VISIBLE
        defaultLayout?.visibility = View.GONE
        footerLayout?.visibility = View.GONE
    }
}
