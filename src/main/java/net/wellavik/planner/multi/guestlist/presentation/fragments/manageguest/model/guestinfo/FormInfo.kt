/*
 * Bundles the guest form's data: its event list, groups, a share URL, raw tracking JSON, and a
 * guest that may be null.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.guestinfo

import androidx.annotation.Keep
import com.google.gson.JsonElement

@Keep
data class FormInfo(
    val eventList: List<FormInfoGuestEvent>,
    val groupList: List<Group>,
    val guestInfo: FormInfoGuest?,
    val shareUrl: String,
    val trackingInfo: JsonElement
) {
    @Keep
    data class Group(
        val id: Int,
        val name: String
    )
}
