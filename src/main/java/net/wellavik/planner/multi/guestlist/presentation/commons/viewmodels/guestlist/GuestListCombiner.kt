/*
 * Builds the sectioned rows of a guest list for a flexible adapter. Guests and their related
 * guests are flattened, wrapped in bridges and split among the given groups by a chosen Int
 * property, and guests matching no group go into a trailing catch-all group. In each group,
 * children of the latest top-level guest are flagged, the first guest is highlighted and an
 * add-guest row may be appended. The list extensions map a guest or group id back to a flat
 * adapter position over the same layout.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.guestlist

import eu.davidea.flexibleadapter.items.ISectionable
import kotlin.reflect.KProperty1

import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.child.AddGuestBridge
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.child.GuestBridge
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.GuestListGroupItem
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestGroup
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestListGroup

interface GuestListCombiner {
    fun combineGroupsAndGuests(
        groups: List<GuestListGroup>,
        guests: List<Guest>,
        guestProperty: KProperty1<Guest, Int>,
        onGroupClick: ((Int?) -> Unit)?,
        highlightedGuest: Int? = null
    ): List<GuestListGroupItem> {
        val groupItems = mutableListOf<GuestListGroupItem>()

        val groupIds = groups.map { it.id }
        val allGuests = mutableListOf<Guest>()
        guests.forEach { guest ->
            allGuests.add(guest)
            // Each related guest is placed right after its parent. If it has no parentId yet, the
            // Guest object itself is mutated to point at that parent so later marking can pair
            // them; an existing parentId is kept.
            guest.relatedGuestList.map { child -> child.apply { parentId = parentId ?: guest.id } }
                .forEach { relatedGuest -> allGuests.add(relatedGuest) }
        }

        // partition keeps the flattened order in both halves, so children stay behind their
        // parents.
        val (groupedGuests, otherGuests) = allGuests.partition { guestProperty.get(it) in groupIds }
        val groupedGuestList = groupedGuests.map { GuestBridge(it, guestProperty.get(it),
            editable = isExpanded()
        ) }
        val otherGuestList = otherGuests.map { GuestBridge(it, guestProperty.get(it),
            editable = isExpanded()
        ) }
        // The ungrouped guests are marked as one sequence, while grouped guests are marked per
        // group below. So a child is only flagged when it lands in the same group after its
        // parent.
        markChildGuests(otherGuestList)

        groupItems.addAll(
            groups.map { group ->
                val guestsInGroup: MutableList<ISectionable<*, GuestListGroupItem>> =
                    groupedGuestList.filter { it.groupPosition == group.id }.toMutableList()
                // filterIsInstance returns a new list, but it holds the same bridge objects, so
                // the flags set here show up in guestsInGroup.
                guestsInGroup.filterIsInstance<GuestBridge>()
                    .apply { markChildGuests(this) }
                // Groups that are not GuestGroup count as removable.
                val canRemove = (group as? GuestGroup)?.canRemove ?: true
                // The add row's flag tells whether it is the group's only row, and its click
                // reports the group id.
                if (highlightedGuest == null && canRemove) guestsInGroup.add(
                    AddGuestBridge(
                        guestsInGroup.isEmpty()
                    ) { onGroupClick?.invoke(group.id) })
                // The first guest bridge of every group is highlighted, whatever highlightedGuest
                // holds. A group with no guests gets none.
                guestsInGroup.filterIsInstance<GuestBridge>().firstOrNull()?.apply { highlighted = true }
                GuestListGroupItem(group, guestsInGroup, true)
            }
        )

        // Ungrouped guests come last, so each named group keeps its index from groups.
        appendGroup(otherGuestList, groupItems, onGroupClick, highlightedGuest)
        return groupItems
    }

    fun insertGuests(guests: List<Guest>, guestsGroup: Int)

    fun isExpanded(): Boolean

    // Flags each guest that directly follows its parent guest in the list
    private fun markChildGuests(
        guestBridges: List<GuestBridge>
    ) {
        // Holds the latest guest without a parentId. A child is flagged when its parentId matches
        // it, even with siblings in between, and the next top-level guest resets the match.
        var lastGuestIdThatCanHaveChilds: Guest? = null
        guestBridges.forEach { item ->
            item.selected =
                lastGuestIdThatCanHaveChilds != null && item.guest?.parentId == lastGuestIdThatCanHaveChilds!!.id
            item.guest?.let { if (it.parentId == null) lastGuestIdThatCanHaveChilds = it }
        }
    }

    private fun appendGroup(
        otherGuestList: List<GuestBridge>,
        array: MutableList<GuestListGroupItem>,
        onGroupClick: ((Int?) -> Unit)?,
        highlightedGuest: Int?
    ) {
        if (otherGuestList.isNotEmpty()) {
            // The catch-all group uses GuestListGroup.noId and an empty name, and can be neither
            // removed nor edited.
            val otherGroup = GuestGroup(
                id = GuestListGroup.noId,
                name = "",
                canRemove = false,
                canEdit = false
            )
            val guestsInOthersGroup: MutableList<ISectionable<*, GuestListGroupItem>> =
                otherGuestList.filterNotNull().toMutableList()
            // Here the add row depends only on highlightedGuest, and its click passes null instead
            // of a group id.
            if (highlightedGuest == null) guestsInOthersGroup.add(
                AddGuestBridge(
                    guestsInOthersGroup.isEmpty()
                ) { onGroupClick?.invoke(null) })
            guestsInOthersGroup.filterIsInstance<GuestBridge>().firstOrNull()?.apply { highlighted = true }
            array.add(
                GuestListGroupItem(
                    otherGroup,
                    guestsInOthersGroup,
                    true
                )
            )
        }
    }

    fun List<GuestListGroupItem>.getGuestPositionBy(guestId: Int): Int {
        fun List<ISectionable<*, GuestListGroupItem>>.indexOfGuest(guestId: Int): Int =
            this.indexOfFirst { (it as? GuestBridge)?.guest?.id == guestId }

        // If a guest id sits in several groups, the last group wins; -1 is returned when no group
        // holds it.
        val groupPosition = indexOfLast { (it.subItems?.indexOfGuest(guestId) ?: -1) >= 0 }
        if (groupPosition < 0) return -1
        val guestPosition = this[groupPosition].subItems?.indexOfGuest(guestId) ?: 0
        val previousGroups = filterIndexed { index, _ -> index < groupPosition }
        var previousGroupGuests = 0
        previousGroups.forEach { previousGroupGuests += it.subItems?.size ?: 0 }
        // Flat adapter position: each earlier group counts its header (groupPosition) plus its
        // sub-items, then the group's own header, e.g. groups of 3 and 2 items before group 2,
        // guest at index 1 gives 5 + 2 + 1 + 1 = 9.
        return previousGroupGuests + groupPosition + 1 + guestPosition
    }

    fun List<GuestListGroupItem>.getGroupPositionBy(groupId: Int): Int {
        // An unknown id gives -1 here, no earlier groups below, and so a result of -1.
        val groupPosition = indexOfFirst { it.guestListGroup?.id == groupId }
        val previousGroups = filterIndexed { index, _ -> index < groupPosition }
        var previousGroupGuests = 0
        previousGroups.forEach { previousGroupGuests += it.subItems?.size ?: 0 }
        // For example, earlier groups holding 3 and 2 items before group 2 give 5 + 2 = 7.
        return previousGroupGuests + groupPosition
    }
}
