/*
 * Models a titled group of messages with a link button and pending-message info; @Keep stops code
 * shrinking from removing or renaming these classes. Message's section and button fields are var,
 * so they can be set after construction.
 */
package net.wellavik.launcher.presentation.screens.providers.messages.model

import androidx.annotation.Keep
import java.text.SimpleDateFormat
import java.util.Date
import net.wellavik.launcher.models.Link

@Keep
class MessageGroup (
        val sectionTitle: String?,
        val hasPendingMessages: Boolean?,
        val button: Link?,
        val pendingMessages: PendingMessages?,
        val items: List<Message>?
) {
        val hasMessages: Boolean
                get() = !(items == null || items.isEmpty())

        fun isValidResponse(): Boolean {
                // Only the title and button are required, so a group with no items still passes.
                return !sectionTitle.isNullOrEmpty() && button != null
        }

        @Keep
        class PendingMessages(
                val title: String?,
                val link: String?)

        @Keep
        class Message(
                val id: Int? = null,
                val status: String? = null,
                val url: String? = null,
                val image: String? = null,
                val vendor: String? = null,
                val timestamp: Long? = null,
                val subject: String? = null,
                val text: String? = null,
                var sectionTitle: String? = null,
                var buttonTitle: String? = null,
                var buttonUrl: String? = null,
                val date: String? = null) {

                fun getDateFromTimestamp(): String? {
                        // timestamp is read as seconds and turned into milliseconds (90 becomes
                        // 90000), then formatted in the short date-time style of the default
                        // locale; a null timestamp returns null.
                        return timestamp?.times(1000)?.let { Date(it) }?.let {
                                SimpleDateFormat.getDateTimeInstance(SimpleDateFormat.SHORT, SimpleDateFormat.SHORT).format(it)
                        }
                }
        }
}
