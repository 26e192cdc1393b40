/*
 * Carries one suggested guest, defaulting to id -1 and empty text.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.guestinfo

import androidx.annotation.Keep

@Keep
data class FormInfoGuestSuggestion(
        val id: Int = -1,
        val name: String = "",
        val lastName: String = "",
        val email: String = "") {
    /**
     * Returns "name lastName", or just name when lastName is empty: name "A" with lastName ""
     * gives "A", with "B" gives "A B".
     */
    override fun toString(): String = "$name $lastName".takeIf { lastName.isNotEmpty() } ?: name
}
