/*
 * Gson model of a loaded conversation: lead details, messages with attachments and an optional
 * payment, and the vendor with a mutable status. Nested classes mirror the JSON tree, and the
 * enums map wire values through SerializedName.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import net.wellavik.planner.features.inbox.presentation.commons.model.Avatar

/**
 * Keep stops the shrinker from renaming or stripping these fields, which Gson reads by name
 * through reflection.
 */
@Keep
class ConversationResponse(
    val id: Int,
    val folderId: Int,
    val lead: Lead,
    val locked: Boolean = false,
    val hasDistinctUsers: Boolean,
    val whoIAm: String,
    val messages: List<Message> = emptyList(),
    val vendor: Vendor?
) {

    companion object {
        const val MESSAGE_OWNER_VENDOR = 1
    }

    @Keep
    class Lead(
        val id: Int,
        val body: String,
        val date: Long,
        val weddingDate: Long,
        val guestsCount: Int?
    )

    /**
     * conversationId and senderName are var, so they can be filled in after parsing.
     */
    @Keep
    class Message(
        val title: String? = null,
        val body: String,
        val bodyHtml: String?,
        val date: Long,
        val read: Boolean = false,
        val owner: Int,
        var conversationId: Int,
        val name: String? = null,
        val attachments: List<Attachment> = emptyList(),
        val payment: Payment? = null,
        val avatar: Avatar? = null,
        var senderName: String? = null,
        val url: String? = null,
    )

    @Keep
    class Attachment(
        val id: String,
        val title: String,
        val url: String
    )

    @Keep
    class Payment(
        val type: Type,
        val title: String,
        val amountLabel: String,
        val amount: Float,
        val paymentId: Int,
        val paid: Boolean,
    ) {
        /**
         * Gson matches the JSON strings request and payment through SerializedName; value holds
         * the same text for code that needs it.
         */
        @Keep
        enum class Type(val value: String) {
            @SerializedName("request")
            REQUEST("request"),

            @SerializedName("payment")
            PAYMENT("payment")
        }
    }

    /**
     * status is a var that defaults to NONE, so it can be replaced on an already loaded vendor.
     */
    @Keep
    class Vendor(
        val id: Int,
        val name: String,
        val location: String?,
        val reviewRating: Float,
        val reviewCount: Int,
        val phone: String?,
        val url: String?,
        val online: Boolean,
        var status: VendorStatusOption = VendorStatusOption.NONE,
        val imageUrl: String
    )

    @Keep
    enum class VendorStatusOption(
        val value: Int
    ) {
        /**
         * Wire names are the numbers as text, so Gson reads "3" as EVALUATING; value repeats the
         * number, and DELETED is 10 rather than 7.
         */
        @SerializedName("0")
        NONE(0),

        @SerializedName("1")
        NOT_AVAILABLE(1),

        @SerializedName("2")
        DISCARDED(2),

        @SerializedName("3")
        EVALUATING(3),

        @SerializedName("4")
        PRESELECTION(4),

        @SerializedName("5")
        HIRING(5),

        @SerializedName("6")
        HIRED(6),

        @SerializedName("10")
        DELETED(10)
    }
}
