/*
 * A pending guest's id, names and email, with a full-name helper.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.model

import androidx.annotation.Keep

@Keep
data class PendingGuest(
    val id: Int,
    val name: String,
    val lastName: String,
    val email: String,
) {
    /**
     * Joins the name and last name with one space, so an empty last name leaves a trailing space.
     */
    fun getFullName(): String {
        return "$name $lastName"
    }
}
