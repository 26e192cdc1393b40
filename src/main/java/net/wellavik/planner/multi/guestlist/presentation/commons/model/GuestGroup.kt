/*
 * Describes a guest group with remove and edit permissions, usable as a BasicInputEntity and
 * GuestListGroup.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.model

import androidx.annotation.Keep
import net.wellavik.planner.ui.views.basicinputform.BasicInputEntity

@Keep
data class GuestGroup(
    override val id: Int,
    override val name: String,
    val canRemove: Boolean,
    private val canEdit: Boolean
) : BasicInputEntity, GuestListGroup {
    /**
     * Exposes the private canEdit field through the interface method.
     */
    override fun canEdit(): Boolean {
        return canEdit
    }
}
