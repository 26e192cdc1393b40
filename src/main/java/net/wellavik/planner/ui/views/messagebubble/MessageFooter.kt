/*
 * Shares footer logic across message views. Implementers expose the icon-text footer binding and a
 * Context, and views satisfy getContext through View's own method. The helper object sets the
 * footer's sender name, timestamp, seen icon and colour.
 */
package net.wellavik.planner.ui.views.messagebubble

import android.content.Context
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import net.wellavik.libraries.android.extensions.getColorCompat
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.planner.ui.ColorRes
import net.wellavik.planner.ui.databinding.IconTextBinding

interface MessageFooter {
    val footerBinding: IconTextBinding
    fun getContext(): Context

    object FooterBindings {
        fun <T> applyFooterColor(component: T, userSender: Boolean) where T : MessageFooter {
            with(component) {
                with(getContext()) {
                    // One colour goes to the sender name, timestamp and seen icon, so all three
                    // switch together between sender and receiver styling.
                    val footerColor = getColorCompat(
                        if (userSender) ColorRes.receiverBubble else ColorRes.receiverFooter
                    )
                    footerBinding.senderName.setTextColor(footerColor)
                    footerBinding.timestamp.setTextColor(footerColor)
                    footerBinding.seen.setColorFilter(footerColor)
                }
            }
        }

        fun <T> bindSeenStatus(component: T, value: Boolean) where T : MessageFooter {
            component.footerBinding.seen.setVisible(value)
        }

        fun <T> bindSenderName(component: T, value: String?) where T : MessageFooter {
            with(component.footerBinding) {
                // Any non-null name, even an empty one, keeps the view visible.
                senderName.setVisible(value != null)
                senderName.text = value
            }
        }

        fun <T> bindTimestamp(component: T, date: Date?) where T : MessageFooter {
            with(component.footerBinding) {
                timestamp.setVisible(date != null)
                // A null date hides the timestamp but leaves its previous text in place. Otherwise
                // it shows a short time in the default locale, such as 3:45 PM for US English.
                date?.let {
                    timestamp.text = DateFormat.getTimeInstance(
                        DateFormat.SHORT,
                        Locale.getDefault()
                    ).format(date)
                }
            }
        }
    }
}
