/*
 * Bundles an invitation with its events, template list and vendor category.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.invitations

import com.google.gson.annotations.SerializedName

import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.vendor.RemoteVendorCategoryEntity

data class RemoteInvitationInfoEntity(

    val invitation: RemoteInvitationEntity?,

    @SerializedName(
        value = "eventList",
        alternate = ["events"]
    )
    val events: List<Event>? = null,

    @SerializedName(
        value = "templateList",
        alternate = ["templates"]
    )
    val templates: List<RemoteInvitationTemplateEntity>? = null,
    val vendorCategory: RemoteVendorCategoryEntity?,
) {
    /**
     * Minimal event reference; id and title may be null.
     */
    data class Event(
        val id: Int? = null,
        val title: String? = null
    )
}
