/*
 * Holds one guest's input data: name, ageRange and isHotelNeed are required, eventList defaults to
 * empty, and every other field is nullable without a default.
 */
package net.wellavik.core.domain.guest.domain.entities.inputs

class GuestInfoInput(
    val name: String,
    val ageRange: Int,
    val isHotelNeed: Boolean,
    val eventList: List<Event> = listOf(),
    val id: Int?,
    val parentId: Int?,
    val email: String?,
    val phone: String?,
    val mobile: String?,
    val address: String?,
    val zipCode: String?,
    val city: String?,
    val state: String?,
    val notes: String?,
    val lastName: String?,
    val groupId: Int?
    ) {
    /**
     * One eventList entry: id is required, while status, listId, tableId and menuId may be null.
     */
    class Event(
        val id: Int,
        val status: Int?,
        val listId: Int?,
        val tableId: Int?,
        val menuId: Int?
    )
}
