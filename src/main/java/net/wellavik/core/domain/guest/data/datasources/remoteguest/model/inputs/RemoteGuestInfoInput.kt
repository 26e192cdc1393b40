/*
 * Guest record exchanged with the remote guest source. Its fields have private setters, so outside
 * code only reads them, while Gson fills them when parsing JSON.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.inputs

import com.google.gson.annotations.SerializedName
import net.wellavik.libraries.base.interfaces.EntityConverter

class RemoteGuestInfoInput : EntityConverter {
    /**
     * When reading, Gson accepts either key; when writing, it uses needsHotel.
     */
    @SerializedName(value = "needsHotel", alternate = ["isHotelNeed"])
    var needsHotel: Boolean = false
        private set
    var lastName: String? = null
        private set
    var email: String? = null
        private set
    var phone: String? = null
        private set
    var mobile: String? = null
        private set
    var address: String? = null
        private set
    var city: String? = null
        private set
    var state: String? = null
        private set
    var zipCode: String? = null
        private set
    var notes: String? = null
        private set
    /**
     * The only field outside code can write; it is non-null and defaults to an empty string.
     */
    var eventsInfo: String = ""

    var parentId: Int? = null
        private set
    var groupId: Int? = null
        private set

    var id: Int? = null
        private set

    val name: String = ""

    /**
     * Has no setter, so it stays -1 unless deserialization writes a value.
     */
    val ageRange: Int = -1

    /**
     * Per-event assignment whose ids and status are exposed read-only.
     */
    class Event {
        var menuId: Int? = null
            private set
        var tableId: Int? = null
            private set
        var listId: Int? = null
            private set
        var status: Int? = null
            private set
        val id: Int = -1
    }
}
