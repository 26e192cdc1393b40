/*
 * Groups one invitation with event and template lists and a vendor category; only invitation and
 * vendorCategory must be passed, and both lists default to empty.
 */
package net.wellavik.core.domain.guest.domain.entities.invitations

import net.wellavik.core.domain.guest.domain.entities.vendor.VendorCategoryEntity

data class InvitationInfoEntity(
    val invitation: InvitationEntity,
    val eventList: List<Event> = emptyList(),
    val templateList: List<InvitationTemplateEntity> = emptyList(),
    val vendorCategory: VendorCategoryEntity
) {
    /**
     * Nested event type whose id and title may both be null.
     */
    data class Event(
        val id: Int? = null,
        val title: String? = null
    )
}
