/*
 * Lets a guest status act as a GuestListGroup, using the status's value as its id and always
 * refusing edits.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model

import androidx.annotation.Keep
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestListGroup

@Keep
data class GuestStatus(val status : Guest.Status) : GuestListGroup {
    override val id: Int = status.value
    /**
     * Reading name always throws IllegalAccessException, so callers must take the label from
     * status instead.
     */
    override val name: String
        get() = throw IllegalAccessException("Use GuestStatus.status to get the actual name")
    override fun canEdit(): Boolean {
        return false
    }
}
