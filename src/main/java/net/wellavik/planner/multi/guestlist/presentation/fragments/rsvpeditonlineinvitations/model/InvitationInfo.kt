/*
 * Nested immutable data classes hold the invitation form, the events and templates to pick from,
 * and a vendor category; the defaults let InvitationInfo() stand for an empty form.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.model

import androidx.annotation.Keep
import net.wellavik.planner.multi.guestlist.presentation.commons.model.WeddingInfo

@Keep
data class InvitationInfo(
    val invitation: Invitation = Invitation(),
    val eventList: List<Event> = emptyList(),
    val templateList: List<InvitationTemplate> = emptyList(),
    val vendorCategory: VendorCategory = VendorCategory(),
) {
    /**
     * A null coverUrl or eventId means no cover or event is set yet.
     */
    @Keep
    data class Invitation(
        val title: String = "",
        val message: String = "",
        val coverUrl: String? = null,
        val eventId: Int? = null,
        val weddingInfo: WeddingInfo = WeddingInfo(),
    )

    /**
     * A template stores a whole Invitation under its own id and name.
     */
    @Keep
    data class InvitationTemplate(
        val id: Int,
        val name: String,
        val invitation: Invitation,
    )

    @Keep
    data class VendorCategory(
        val id: Int? = null,
        val title: String = "",
    )

    @Keep
    data class Event(
        val id: Int,
        val title: String,
    )
}
