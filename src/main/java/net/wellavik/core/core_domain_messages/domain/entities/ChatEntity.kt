/*
 * Holds chat settings plus an optional Concierge message, which can nest an Actor. Every field is
 * nullable, so any value may be absent. These are plain classes, not data classes, so equality is
 * by reference and there is no copy method.
 */
package net.wellavik.core.core_domain_messages.domain.entities

class ChatEntity(
    val trigger: Boolean?,
    val showGlobe : Boolean?,
    val minTimeManuallyClosed : Int?,
    val minTimeInBanquets : Int?,
    val resetTimeInBanquets : Boolean?,
    val resetManuallyClosed : Boolean?,
    val concierge: Concierge?
) {
    /**
     * Every Concierge field is nullable, including the counts numPending, numUnreadMsgUser and
     * conciergeTemplate, so readers must handle null for each.
     */
    class Concierge(
        val fromId: String?,
        val fromType: String?,
        val toId: String?,
        val toType: String?,
        val type: String?,
        val itemId: String?,
        val actor: Actor?,
        val body: String?,
        val published: String?,
        val publishedDate: String?,
        val publishedTime: String?,
        val ts: String?,
        val conversationId: String?,
        val id: String?,
        val url: String?,
        val landing: String?,
        val numPending: Int?,
        val numUnreadMsgUser: Int?,
        val conciergeTemplate: Int?
    )

    class Actor(
        val id: String?,
        val name: String?,
        val avatar: String?,
        val avatarSvg: String?,
        val type: String?
    )
}
