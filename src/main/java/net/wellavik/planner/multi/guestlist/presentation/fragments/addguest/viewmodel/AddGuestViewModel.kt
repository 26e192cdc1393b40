/*
 * Turns the guests not yet in one event into expandable group items, lets the user filter and
 * select them, and saves the selection, reporting each step through the state LiveData. loadGuests
 * fills groups, which selectAll, deselectGuest, submit and itemCount all read. filter only builds
 * a subset for display and never replaces groups. Each guest row holds a callback into refresh, so
 * ticking a box re-emits the current groups without rebuilding them. retryAction records whether
 * the last request was a load or a save, so onRetry repeats the right one.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.domain.guest.usecases.addgueststoevent.AddGuestsToEventUseCase
import net.wellavik.core.domain.guest.usecases.getguestsnotaddedtoevent.GetGuestsNotAddedToEventUseCase
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.adapter.AddGuestItem
import net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.adapter.GuestGroupItem
import net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.model.AddGuestsError
import net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.model.AddGuestsResponse
import net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.model.AddGuestsState
import net.wellavik.planner.ui.adapters.expandableadapter.items.header.HeaderExpandableData

/**
 * Loads the guests not yet in event eventId, groups them under their group's header and adds
 * the selected ones. Guests whose group is not listed go under a header with itemCount -1,
 * which GuestGroupItem titles with the default header text.
 */
class AddGuestViewModel(
    private val eventId: Int,
    private val getGuestsNotAddedToEventUseCase: GetGuestsNotAddedToEventUseCase,
    private val addGuestsToEventUseCase: AddGuestsToEventUseCase,
) : ViewModel(), AddGuestContract, RxDisposableOwner by DefaultRxDisposableOwner() {

    /**
     * Emits Loading, Content or Error. Content carries an AddGuestsState: Empty, AllGuests,
     * FilteredGuests or RefreshList.
     */
    override val state = MutableLiveData<ViewState<*>>()
    /**
     * True only while a non-blank trimmed term is applied. A successful load and a blank filter
     * call both reset it, and only this class can change it.
     */
    override var isFiltering = false
        private set
    /**
     * Counts every guest in the full groups, so the number stays the same while a filter hides
     * rows.
     */
    override val itemCount: Int get() = groups.sumOf { it.allItems.size }

    private var groups: List<GuestGroupItem> = emptyList()
    /**
     * Starts as loadGuests, so a retry before any request has run loads the guests.
     */
    private var retryAction: () -> Unit = ::loadGuests

    /**
     * Reads the flag on the guest models. Filtered groups reuse the same items, so a selection
     * made in a filtered view still counts here.
     */
    private fun selectedGuests() = groups.flatMap { group -> group.allItems.map { it.guest } }.filter { it.isSelected }

    /**
     * updateList false re-emits the same groups so headers and counters can update; true also asks
     * for the list itself to be redrawn.
     */
    private fun refresh(updateList: Boolean) {
        state.value = ViewState.Content(AddGuestsState.RefreshList(groups, updateList))
    }

    private fun toGroups(response: AddGuestsResponse): List<GuestGroupItem> {
        // One callback is shared by every row, so a tick only emits RefreshList and never rebuilds
        // the items.
        val onSelection: (Boolean) -> Unit = { refresh(updateList = false) }
        // Each key is the first group whose id matches the guest's groupId, or null when none
        // does.
        val grouped = response.guests.groupBy { guest -> response.groups.firstOrNull { it.id == guest.groupId } }
        // Keeps the order of response.groups and drops groups that have no guests. Example: groups
        // 1 and 2 with guests in groups 1, 1 and 7 give a header for group 1 with 2 items, no
        // header for group 2, and at the next step an extra header counting 1.
        val listed = response.groups.mapNotNull { group ->
            grouped[group]?.map { AddGuestItem(it, onSelection) }?.let { items ->
                GuestGroupItem(items.size, HeaderExpandableData(group.name, items.size), items)
            }
        }
        val others = grouped[null]?.map { AddGuestItem(it, onSelection) }.orEmpty()
        // The catch-all group is appended last, and only when at least one guest fell under the
        // null key.
        val all = if (others.isEmpty()) listed else listed + GuestGroupItem(-1, HeaderExpandableData(count = others.size), others)
        // Groups open, so every guest that can be added is in sight.
        return all.onEach { it.setExpanded(true) }
    }

    override fun loadGuests() {
        // Set first, so a retry after any outcome of this call loads again.
        retryAction = ::loadGuests
        state.value = ViewState.Loading
        // The work is subscribed on the IO scheduler and observed on the main-thread scheduler.
        // The callbacks assign state.value, and LiveData only allows that on the main thread.
        getGuestsNotAddedToEventUseCase.execute(eventId, AddGuestsResponse::class)
            .subscribeOn(getIoScheduler())
            .observeOn(mainThreadScheduler)
            .subscribe({ result ->
                when (result) {
                    is Success -> {
                        groups = toGroups(result.value)
                        // A load always shows the full list, so any earlier filter no longer
                        // applies.
                        isFiltering = false
                        // groups is empty only when the response had no guests at all, because
                        // groups without guests were already dropped.
                        state.value = ViewState.Content(if (groups.isEmpty()) AddGuestsState.Empty else AddGuestsState.AllGuests(groups))
                    }
                    is Failure -> state.value = ViewState.Error(result.error)
                }
            }, { state.value = ViewState.Error(ErrorResponse.Unexpected(it)) })
            .addTo(disposables)
    }

    override fun filter(term: String) {
        // A whitespace-only term trims to empty and clears the filter.
        val text = term.trim()
        isFiltering = text.isNotEmpty()
        if (!isFiltering) {
            groups.forEach { it.refresh() }
            refresh(updateList = true)
            return
        }
        // Wraps the matching rows of each group in new group items that reuse the same
        // AddGuestItem objects. The catch-all marker -1 is kept, and the header counts the
        // matches. Groups with no match are dropped. Example: the term "an" over Ana, Bo and Dan
        // gives one header counting 2.
        val filtered = groups.mapNotNull { group ->
            group.allItems.filter { it.guest.fullName.contains(text, ignoreCase = true) }
                .takeIf { it.isNotEmpty() }
                ?.let { GuestGroupItem(if (group.itemCount == -1) -1 else it.size, HeaderExpandableData(group.title, it.size), it) }
                ?.also { filteredGroup -> filteredGroup.setExpanded(true) }
        }
        state.value = ViewState.Content(AddGuestsState.FilteredGuests(filtered))
    }

    override fun selectAll(isChecked: Boolean) {
        // Covers every guest in groups, including rows hidden by an active filter.
        groups.forEach { group -> group.allItems.forEach { it.guest.isSelected = isChecked } }
        // Emits RefreshList with the full groups, not the filtered subset.
        refresh(updateList = true)
    }

    override fun deselectGuest(guest: Guest) {
        guest.isSelected = false
        // The guest is changed in place, so the same row in groups reflects the change.
        refresh(updateList = true)
    }

    override fun submit() {
        // Set before the empty check, so a later retry resubmits even when this call returns
        // early.
        retryAction = ::submit
        val ids = selectedGuests().map { it.id }
        // With nothing selected, no request is made and state keeps its current value.
        if (ids.isEmpty()) return
        state.value = ViewState.Loading
        // Success reports Empty. A Failure result and a thrown error both become SaveError, and
        // their details are dropped.
        addGuestsToEventUseCase.addGuestsToEvent(eventId, ids)
            .subscribeOn(getIoScheduler())
            .observeOn(mainThreadScheduler)
            .subscribe({ result ->
                when (result) {
                    is Success -> state.value = ViewState.Content(AddGuestsState.Empty)
                    is Failure -> state.value = ViewState.Error(AddGuestsError.SaveError)
                }
            }, { state.value = ViewState.Error(AddGuestsError.SaveError) })
            .addTo(disposables)
    }

    /**
     * Runs loadGuests or submit, whichever was started last.
     */
    override fun onRetry() = retryAction()

    override fun onCleared() {
        super.onCleared()
        // Clears the disposables that loadGuests and submit add their subscriptions to.
        clearDisposables()
    }
}
