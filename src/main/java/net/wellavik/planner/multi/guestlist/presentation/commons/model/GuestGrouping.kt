package net.wellavik.planner.multi.guestlist.presentation.commons.model

/**
 * Class to work with groups linked to a selection of guests
 */
internal class GuestGrouping(selectedGuestList: List<Guest>, groupList: List<GuestGroup>,
                             unassignedGroupName: String) {
    val selectedGuests: List<Guest> = selectedGuestList
    var groups: List<GuestGroup> = groupList

    init {
        // Selected guests might all be unassigned (group id -1) or have some/all of them in the same group
        val groupSelectionIds = selectedGuests.map { it.groupId }.toSet()
        // Unassigned means every selected guest has group id -1; an empty selection gives an empty
        // set, so it is not unassigned.
        val isSelectionUnassigned = groupSelectionIds.size == 1 && groupSelectionIds.firstOrNull() == -1

        if (!isSelectionUnassigned) {
            groups = groups.toMutableList().also {
                // The extra entry uses id 0 and sits last, so a selection that can leave its group
                // can move back to unassigned.
                it.add(GuestGroup(0, unassignedGroupName, false, false))
            }.toList()
        }

        // With one shared group, that group is dropped from the choices; on an empty selection
        // first() throws NoSuchElementException.
        groups = if (groupSelectionIds.size > 1) groups
        else groups.filter { groupId -> groupId.id != groupSelectionIds.first() }
    }
}
