/*
 * Describes one guest's contact details, optional age range and group, and event list. The guest
 * can nest related guests of the same type, each with their own list.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.guestinfo

import androidx.annotation.Keep

/**
 * shareUrl is the only field with a default, so it is null when a caller leaves it out.
 */
@Keep
data class FormInfoGuest(
    val address: String,
    val ageRange: Int?,
    val city: String,
    val email: String,
    val eventList: List<FormInfoGuestEvent>,
    val groupId: Int?,
    val id: Int,
    val lastName: String,
    val mobile: String,
    val name: String,
    val isHotelNeed: Boolean,
    val notes: String,
    val phone: String,
    val relatedGuestList: List<FormInfoGuest>,
    val state: String,
    val zipCode: String,
    val isCouple: Boolean,
    val shareUrl:String? = null
)
