/*
 * Models a nullable-field vendor messages section with a title, a pending flag, an optional
 * button, a pending-messages link and a message list. Each message carries its own fields plus
 * mutable section and button titles and url. It formats its timestamp into a short date-time text
 * on demand.
 */
package net.wellavik.data.network.models.vendors

import java.text.SimpleDateFormat
import java.util.Date

data class ProvidersMessages (
    val sectionTitle : String?,
    val hasPendingMessages : Boolean?,
    val button : Button?,
    val pendingMessages : PendingMessages?,
    val items : List<Message>?
) {
    data class Button (
        val title : String?,
        val url : String?
    )

    data class PendingMessages (
        val title : String?,
        val link : String?
    )

    data class Message (
        val id : Int? = null,
        val status : String? = null,
        val url : String? = null,
        val image : String? = null,
        val vendor : String? = null,
        val timestamp : Long? = null,
        val subject: String? = null,
        val text: String? = null
    ) {
        var date: String? = null
                private set

        var sectionTitle: String? = null
        var buttonTitle: String? = null
        var buttonUrl: String? = null

        /**
         * Returns null when timestamp is null. Otherwise it treats the timestamp as seconds and
         * multiplies by 1000 as a Long, so 60 becomes 60000 ms. It formats the result with a new
         * short date-time formatter in the default locale and time zone.
         */
        fun getDateFromTimestamp(): String? {
            return timestamp?.let { times ->
                val date = Date(times * 1000)
                val dateFormat = SimpleDateFormat.getDateTimeInstance(SimpleDateFormat.SHORT, SimpleDateFormat.SHORT)
                dateFormat.format(date)
            }
        }
    }
}
