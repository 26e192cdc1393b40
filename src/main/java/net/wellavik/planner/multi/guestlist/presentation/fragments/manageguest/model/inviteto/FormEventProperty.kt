/*
 * Describes one event property on the guest form: an optional id and value, tied to an event and
 * tagged by Type.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.inviteto

import androidx.annotation.Keep

@Keep
data class FormEventProperty(
    val id: Int?,
    val value: String? = null,
    val type: Type,
    val eventId: Int
) {

    @Keep
    enum class Type {
        ATTENDANCE, TABLE, MENU, LIST
    }

    companion object {
        const val AGE_ADULT_ID = 1
        const val AGE_CHILD_ID = 2
        const val AGE_BABY_ID = 3
    }
}
