/*
 * A guest menu option that serves both as a basic input form entity and as a guest list group.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.model

import androidx.annotation.Keep
import net.wellavik.planner.ui.views.basicinputform.BasicInputEntity

@Keep
data class GuestMenu(
    override val id: Int,
    override val name: String
) : BasicInputEntity,
    GuestListGroup {
    /**
     * Returns true for every instance, so menus are always editable.
     */
    override fun canEdit(): Boolean {
        return true
    }
}
