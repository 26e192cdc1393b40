package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail

import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.ui.fragments.searcher.SearcherFragment

internal class GuestParentLookup(
    private val searcher: SearcherFragment,
    private val outer: EventDetailFragment,
    private val guests: List<Guest>
) : (Int) -> Unit {
    /**
     * Called with a related guest's id once the search finishes; hides progress first so it clears
     * even when no parent is found.
     */
    override fun invoke(id: Int) {
        searcher.hideProgress()
        val relatedGuests = guests.flatMap { it.relatedGuestList }
        // When no related guest matches, the parent id passed on is null; the first match wins
        // among duplicates.
        val parent = relatedGuests.firstOrNull { it.id == id }
        outer.openGuestDetail(parent?.parentId, id)
    }
}
