/*
 * Holds one guest list load as a Gson-mapped data class: the banner, events, groups, guests,
 * pending-guests banner, share link, onboarding flag and raw tracking JSON.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.home.model

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Banner
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestEvent
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestGroup
import net.wellavik.planner.multi.guestlist.presentation.commons.model.PendingGuestsBanner

@Keep
data class GuestListResponse(
    val banner: Banner?,
    val eventList: List<GuestEvent>,
    val groupList: List<GuestGroup>,
    val showOnboarding: Boolean,
    val guestList: List<Guest>,
    @SerializedName("pendingGuests")
    val pendingGuestsBanner: PendingGuestsBanner?,
    val shareUrl: String,
    val trackingInfo: JsonElement
)
