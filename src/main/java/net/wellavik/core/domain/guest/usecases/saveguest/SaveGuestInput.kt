/*
 * Holds the fields a caller supplies to create or update a guest, including the events the guest
 * is linked to; only name, age range, hotel flag and event list have no default.
 */
package net.wellavik.core.domain.guest.usecases.saveguest

class SaveGuestInput(
    val name: String,
    val ageRange: Int,
    val isHotelNeed: Boolean,
    val eventList: List<Event>,
    val id: Int? = null,
    val parentId: Int? = null,
    val email: String? = null,
    val phone: String? = null,
    val mobile: String? = null,
    val address: String? = null,
    val zipCode: String? = null,
    val city: String? = null,
    val state: String? = null,
    val notes: String? = null,
    val lastName: String? = null,
    val groupId: Int? = null
) {

    class Event(
        val id: Int,
        val status: Int? = null,
        val listId: Int? = null,
        val tableId: Int? = null,
        val menuId: Int? = null
    )
}
