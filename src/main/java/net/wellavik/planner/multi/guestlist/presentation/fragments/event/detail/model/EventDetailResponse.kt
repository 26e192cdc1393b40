/*
 * Describes one event's detail payload as Gson decodes it: its id, title, icon, counts and share
 * link, the guests, and the menus, tables, lists and groups they can be sorted into, plus two
 * optional banners and raw tracking data. The JSON key pendingGuests is read into
 * pendingGuestsBanner through @SerializedName, while every other property takes its JSON key from
 * its own name.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Banner
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestGroup
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestList
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestMenu
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestTable
import net.wellavik.planner.multi.guestlist.presentation.commons.model.PendingGuestsBanner

@Keep
data class EventDetailResponse(val id: Int,
                               val title: String,
                               val iconUrl: String,
                               val totalAttending: Int,
                               val totalDeclined: Int,
                               val totalGuests: Int,
                               val numberOfNotAddedGuests: Int,
                               val shareUrl: String,
                               val guestList: List<Guest>,
                               val banner: Banner?,
                               @SerializedName("pendingGuests") val pendingGuestsBanner: PendingGuestsBanner?,
                               val menuList: List<GuestMenu>,
                               val tableList: List<GuestTable>,
                               val listList: List<GuestList>,
                               val groupList: List<GuestGroup>,
                               val trackingInfo: JsonElement)
