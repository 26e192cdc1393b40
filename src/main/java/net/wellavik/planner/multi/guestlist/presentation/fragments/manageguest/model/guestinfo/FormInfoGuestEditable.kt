package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.guestinfo

import androidx.annotation.Keep

/**
 * The guest being edited in the manage-guest form: a new guest (id null until saved) or a loaded
 * one, converted from FormInfoGuest by field name. Fields are mutable because the form's items
 * write straight into it. Not a data class: the view model finds a guest in its list by hashCode,
 * which must not change while the fields are edited.
 */
@Keep
class FormInfoGuestEditable(
    var groupId: Int? = null,
    val isNew: Boolean = false,
    var id: Int? = null,
    var name: String? = null,
    var lastName: String? = null,
    var email: String? = null,
    var phone: String? = null,
    var mobile: String? = null,
    var address: String? = null,
    var city: String? = null,
    var state: String? = null,
    var zipCode: String? = null,
    var notes: String? = null,
    var ageRange: Int? = null,
    var isHotelNeed: Boolean = false,
    var isRelatedGuest: Boolean = false,
    val isCouple: Boolean = false,
    var groupName: String? = null,
    val shareUrl: String? = null,
    var eventList: MutableList<FormEventInfo> = mutableListOf()
) {
    /** The guest's answer for one event: status value (Guest.Status.value) and picked menu, list, table. */
    @Keep
    class FormEventInfo(
        val id: Int,
        var status: Int? = null,
        var selectedMenu: Selected? = null,
        var selectedList: Selected? = null,
        var selectedTable: Selected? = null
    )

    /**
     * The menu, list or table picked for an event. Both fields are nullable, so an instance can
     * exist with no id; anything reading selectedMenu, selectedList or selectedTable has to allow
     * for a null id as well as a null Selected.
     */
    @Keep
    class Selected(val id: Int?, val title: String?)
}
