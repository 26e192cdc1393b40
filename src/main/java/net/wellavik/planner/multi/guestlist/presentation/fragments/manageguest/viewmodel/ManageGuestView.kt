package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.viewmodel

import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.ManageGuestModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.guestinfo.FormInfo
import net.wellavik.planner.ui.views.connectionerror.RetryListener

/**
 * What the manage-guest screen asks of its view model. Extends RetryListener, so a retry after a
 * connection error loads the form again.
 */
interface ManageGuestView : RetryListener {
    /** The current guest's share link, null for a guest not saved yet. */
    val shareUrl: String?
    val model: ManageGuestModel
    /**
     * Null when no form data is present.
     */
    val response: FormInfo?
    /** Id of the first guest saved on this screen, null until one is saved. */
    val selectedId: Int?
    /** True once something was saved, deleted or unlinked, so the caller should reload. */
    val hasChanges: Boolean

    /** Validates the current guest and saves it; model.state.completed fires when done. */
    fun saveCurrentGuest()
    /** Sets the current guest's group (from the group picker). */
    fun updateItem(id: Int, name: String)
    /**
     * Returns null when no item matches the name, so callers must handle a missing id.
     */
    fun findIdByName(name: String): Int?
    /** Deletes the current guest (or drops it, if never saved). */
    fun deleteCurrentGuest()
    /** Loads the form (groups, events and the edited guest). */
    fun loadForm()
    /** Unlinks the current related guest from its main guest. */
    fun unlinkCurrentGuest()
    fun trackClick(label: String)
    /** True while editing an existing guest chosen by the caller. */
    fun isEditingSelectedGuest(): Boolean
}
