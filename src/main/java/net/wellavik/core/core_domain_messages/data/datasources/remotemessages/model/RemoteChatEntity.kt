/*
 * Describes the remote chat settings payload together with an optional concierge message, which
 * sits in the nested Concierge and Actor types. Several fields accept two spellings of their JSON
 * key through SerializedName alternates, while writing back always uses the first name. Every
 * field is nullable, so an absent key reads as null.
 */
package net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model

import com.google.gson.annotations.SerializedName

class RemoteChatEntity(
    val trigger: Boolean?,
    val showGlobe: Boolean?,
    val minTimeManuallyClosed: Int?,
    @SerializedName(value = "minTimeInBanquets", alternate = ["minTimeInBanquetes"])
    val minTimeInBanquets: Int?,
    @SerializedName(value = "resetTimeInBanquets", alternate = ["resetTimeInBanquetes"])
    val resetTimeInBanquets: Boolean?,
    val resetManuallyClosed: Boolean?,
    val concierge: Concierge?,
) {

    /**
     * A single concierge entry with sender, recipient, body and timing strings; itemId and
     * conversationId are also read from idItem and idConversation.
     */
    class Concierge(
        val fromId: String?,
        val fromType: String?,
        val toId: String?,
        val toType: String?,
        val type: String?,
        @SerializedName(value = "itemId", alternate = ["idItem"])
        val itemId: String?,
        val actor: Actor?,
        val body: String?,
        val published: String?,
        val publishedDate: String?,
        val publishedTime: String?,
        val ts: String?,
        @SerializedName(value = "conversationId", alternate = ["idConversation"])
        val conversationId: String?,
        val id: String?,
        val url: String?,
        val landing: String?,
        val numPending: Int?,
        val numUnreadMsgUser: Int?,
        val conciergeTemplate: Int?,
    )

    /**
     * Sender of a Concierge entry, referenced from its actor field.
     */
    class Actor(
        val id: String?,
        val name: String?,
        val avatar: String?,
        val avatarSvg: String?,
        val type: String?,
    )
}
