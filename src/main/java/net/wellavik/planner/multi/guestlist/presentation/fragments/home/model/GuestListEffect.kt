/*
 * Defines, as a sealed hierarchy, the outcomes the guest list home screen reacts to, so a `when`
 * over them can be exhaustive: waiting, groups loaded, an email confirmation result, and adding a
 * guest.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.home.model

import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.GuestListGroupItem
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Banner
import net.wellavik.planner.multi.guestlist.presentation.commons.model.MessageOptions

sealed class GuestListEffect {
    data class Waiting(val showLoading: Boolean = true) : GuestListEffect()

    /**
     * This is a plain class, not a data class, so two loads with equal contents are still unequal
     * instances.
     */
    class GroupsLoaded(
        val groupList: List<GuestListGroupItem>,
        val banner: Banner?,
        val enabled: Boolean,
        val count: Int
    ) : GuestListEffect()

    data class EmailConfirmed(
        val messageOption: MessageOptions?,
        val isConfirmed: Boolean
    ) : GuestListEffect()

    data class AddGuest(val groupId: Int?) : GuestListEffect()
}
