/*
 * Immutable detailed guest record holding contact, address, group and flag fields. Its three Int
 * fields default to -1, relatedGuestList nests records of this same type, and shareUrl alone may
 * be null.
 */
package net.wellavik.core.domain.guest.domain.entities.guestinfo

data class GuestInfoEntity(
    val address: String = "",
    val ageRange: Int = -1,
    val city: String = "",
    val email: String = "",
    val eventList: List<GuestInfoEventEntity> = listOf(),
    val groupId: Int = -1,
    val id: Int = -1,
    val lastName: String = "",
    val mobile: String = "",
    val name: String = "",
    val isHotelNeed: Boolean = false,
    val notes: String = "",
    val phone: String = "",
    val relatedGuestList: List<GuestInfoEntity> = listOf(),
    val state: String = "",
    val zipCode: String = "",
    val isCouple: Boolean = false,
    val shareUrl: String? = null
)
