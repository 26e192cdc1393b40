/*
 * Holds the guests and groups for the add-guest screen. Both lists default to empty, and @Keep
 * stops code shrinking from removing the class.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.model

import androidx.annotation.Keep
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestGroup

@Keep
data class AddGuestsResponse(
    val guests: List<Guest> = emptyList(),
    val groups: List<GuestGroup> = emptyList(),
)
