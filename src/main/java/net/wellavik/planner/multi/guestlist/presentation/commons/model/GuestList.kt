/*
 * A guest list that serves both as a basic input form entity and as a guest list group.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.model

import androidx.annotation.Keep
import net.wellavik.planner.ui.views.basicinputform.BasicInputEntity

@Keep
data class GuestList(
    override val id: Int,
    override val name: String
) : BasicInputEntity,
    GuestListGroup {
    /**
     * Returns true for every instance, so guest lists are always editable.
     */
    override fun canEdit(): Boolean {
        return true
    }
}
